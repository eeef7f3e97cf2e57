/*
 * When the confirm dialog is accepted, this opens the phone dialer pre-filled with the service
 * number that CorpUtils returns for the application context. ACTION_DIAL only fills in the number;
 * the user still places the call.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class DialPhoneCallback implements UiHelper.ConfirmCallback {

    final FlightOrderDetailActivity activity;

    DialPhoneCallback(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog materialDialog) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CorpUtils.getServicePhone(activity.getApplicationContext())));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task, not inside this activity's
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
