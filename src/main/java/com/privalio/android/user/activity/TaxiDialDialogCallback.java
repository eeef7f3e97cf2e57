/*
 * Dialog button handler for calling the driver. The negative button just closes the dialog; the
 * positive button closes it and launches the dialer with the driver's number from the activity's
 * current order.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

class TaxiDialDialogCallback extends MaterialDialog.ButtonCallback {
    final TaxiOrderDetailActivity activity;

    TaxiDialDialogCallback(TaxiOrderDetailActivity activity) {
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
        // Builds a tel: URI from DriverPhone as read at click time, so the number of a reloaded
        // order is used.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.activity.order.DriverPhone));
        intent.setFlags(268435456);
        this.activity.startActivity(intent);
    }
}
