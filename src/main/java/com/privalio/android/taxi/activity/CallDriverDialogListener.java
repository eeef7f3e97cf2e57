/*
 * Button handler for the call-driver confirm dialog: the negative button just closes it, and the
 * positive button closes it and opens the phone dialer filled with the driver's number.
 */
package com.privalio.android.taxi.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

class CallDriverDialogListener extends MaterialDialog.ButtonCallback {
    final TaxiRouteActivity activity;

    CallDriverDialogListener(TaxiRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        // ACTION_DIAL only fills in the dialer and places no call; the number is the one
        // DriverInfoLoadCallback stored from the driver response.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.driverPhoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
