/*
 * On confirmation, opens the phone dialer prefilled with the driver's number. ACTION_DIAL only
 * shows the number and does not place the call.
 */
package com.privalio.android.epark.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class ParkRouteDialListener implements UiHelper.ConfirmCallback {
    final ParkRouteActivity activity;

    ParkRouteDialListener(ParkRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // A driverPhoneNumber of 12345 yields the URI tel:12345. The number is concatenated as it
        // is, without encoding.
        Intent it = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+activity.driverPhoneNumber));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(it);
    }
}
