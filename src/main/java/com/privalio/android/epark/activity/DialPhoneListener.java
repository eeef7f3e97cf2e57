/*
 * When the user confirms the dialog, it opens the phone dialer with the service number from
 * CorpUtils already filled in.
 */
package com.privalio.android.epark.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class DialPhoneListener implements UiHelper.ConfirmCallback {
    final ParkingActivity activity;

    DialPhoneListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // ACTION_DIAL only fills in the number and leaves placing the call to the user, so no call
        // permission is involved.
        Intent call_intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + CorpUtils.getServicePhone(activity.getApplicationContext())));
        // NEW_TASK starts the dialer in its own task.
        call_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(call_intent);
    }
}
