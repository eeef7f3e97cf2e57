/*
 * Confirmation callback that opens the phone dialer with the customer service number from
 * CorpUtils; the dialog is not dismissed here.
 */
package com.privalio.android.flight.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;

class ServiceDialogCallback implements com.privalio.android.helper.UiHelper.ConfirmCallback {
    final FlightFillOrderActivity activity;

    ServiceDialogCallback(FlightFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog materialDialog) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + CorpUtils.getServicePhone(activity.getApplicationContext())));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
