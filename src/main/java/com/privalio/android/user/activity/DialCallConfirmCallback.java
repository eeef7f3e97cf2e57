/*
 * Confirm action of a UiHelper dialog on the park order screen: it opens the phone dialer with the
 * service number that CorpUtils returns for the application context.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class DialCallConfirmCallback implements UiHelper.ConfirmCallback {
    final ParkOrderDetailActivity activity;

    DialCallConfirmCallback(ParkOrderDetailActivity parkOrderDetailActivity) {
        this.activity = parkOrderDetailActivity;
    }

    @Override
    public void onConfirm(MaterialDialog materialDialog) {
        // ACTION_DIAL only fills in the number, and the user still places the call.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + CorpUtils.getServicePhone(this.activity.getApplicationContext())));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(268435456);
        this.activity.startActivity(intent);
    }
}
