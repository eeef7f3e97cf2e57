package com.privalio.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Second confirmation, where b forces the cancel.
 */
class TaxiConfirmDialogCallback extends MaterialDialog.ButtonCallback {
    final TaxiOrderDetailActivity activity;

    TaxiConfirmDialogCallback(TaxiOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
        dialog.dismiss();
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        dialog.dismiss();
        // forceCancel must be set before submitCancel, which reads it.
        this.activity.forceCancel = true;
        this.activity.submitCancel();
    }
}
