/*
 * Button handler for a force-cancel confirmation. The negative button just closes the dialog; the
 * positive button closes it, sets the activity's forceCancel flag and submits the cancellation.
 */
package com.privalio.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class TaxiConfirmDialogCallback extends MaterialDialog.ButtonCallback {
    final TaxiOrderDetailActivity activity;

    TaxiConfirmDialogCallback(TaxiOrderDetailActivity activity) {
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
        // Set before submitCancel runs, so the flag is already in place for that call.
        this.activity.forceCancel = true;
        this.activity.submitCancel();
    }
}
