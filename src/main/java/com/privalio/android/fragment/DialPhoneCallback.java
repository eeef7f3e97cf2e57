/*
 * Opens the phone dialer with the company service number once the user confirms a dialog on the
 * loading screen.
 */
package com.privalio.android.fragment;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper.ConfirmCallback;

class DialPhoneCallback implements ConfirmCallback {
    final LoadingFragment fragment;

    DialPhoneCallback(LoadingFragment loadingFragment) {
        this.fragment = loadingFragment;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // The DIAL action only prefills the number from CorpUtils in the dialer; the user still
        // has to place the call.
        Intent intentxz = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + CorpUtils.getServicePhone(this.fragment.getActivity())));
        intentxz.setFlags(268435456);
        this.fragment.startActivity(intentxz);
    }
}
