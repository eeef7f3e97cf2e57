/*
 * Links the pay-password step to the corporate pay dialog. When SetPayPasswordDialog reports that
 * a password was set, UiHelper.showInputFragment opens with the stored name, manager and callback.
 */
package com.privalio.android.helper;

import android.app.FragmentManager;

import com.privalio.android.common.fragment.SetPayPasswordDialog;
import com.privalio.android.pay.PayManager;

final class ProgressChainCallback implements SetPayPasswordDialog.OnPasswordSetListener {
    final String name;
    final SetPayPasswordDialog fragment;
    final FragmentManager manager;
    final PayManager.CanPayCallback callback;

    ProgressChainCallback(String name, SetPayPasswordDialog fragment, FragmentManager manager, PayManager.CanPayCallback callback) {
        this.name = name;
        this.fragment = fragment;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onPasswordSet() {
        // The mobile is read from the password dialog at this moment, not when the chain was
        // built.
        UiHelper.showInputFragment(name, fragment.getMobile(), manager, callback);
    }
}
