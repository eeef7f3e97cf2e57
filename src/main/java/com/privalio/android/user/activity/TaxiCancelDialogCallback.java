/*
 * Button handler for a cancel confirmation dialog. The negative button only closes the dialog,
 * while the positive button closes it and then asks the taxi activity to submit the cancellation.
 */
package com.privalio.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class TaxiCancelDialogCallback extends MaterialDialog.ButtonCallback {
    final TaxiOrderDetailActivity activity;

    TaxiCancelDialogCallback(TaxiOrderDetailActivity activity) {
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
        this.activity.submitCancel();
    }
}
