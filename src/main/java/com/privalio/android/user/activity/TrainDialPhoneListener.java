/*
 * On confirmation, opens the dialer prefilled with the service phone number that CorpUtils
 * resolves from the application context. ACTION_DIAL only fills in the number, so the user still
 * places the call.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class TrainDialPhoneListener implements UiHelper.ConfirmCallback {
    final TrainOrderDetailActivity activity;

    TrainDialPhoneListener(TrainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + CorpUtils.getServicePhone(this.activity.getApplicationContext())));
        intent.setFlags(268435456);
        this.activity.startActivity(intent);
    }
}
