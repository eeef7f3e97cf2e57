/*
 * When a dialog is confirmed, opens the dialer with the stored phone number through an ACTION_DIAL
 * intent and a tel: URI; the call itself is not placed.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class DialPhoneConfirmListener implements UiHelper.ConfirmCallback {
    final String phoneNumber;
    final UserRecentOrderActivity activity;

    DialPhoneConfirmListener(UserRecentOrderActivity activity, String str) {
        this.activity = activity;
        this.phoneNumber = str;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.phoneNumber));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the dialer starts in a task of its own.
        intent.setFlags(268435456);
        this.activity.startActivity(intent);
    }
}
