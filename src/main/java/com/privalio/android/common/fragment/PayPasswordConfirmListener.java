/*
 * Routes the confirm button of the set-password dialog to validateAndSubmit and passes the
 * MaterialDialog on, so it can be closed after the request.
 */
package com.privalio.android.common.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class PayPasswordConfirmListener implements UiHelper.ConfirmCallback {
    final SetPayPasswordDialog owner;

    PayPasswordConfirmListener(SetPayPasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        owner.validateAndSubmit(dialog);
    }
}
