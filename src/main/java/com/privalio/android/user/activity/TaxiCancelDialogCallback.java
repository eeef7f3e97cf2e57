package com.privalio.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Cancel confirmation, where b submits a normal cancel.
 */
class TaxiCancelDialogCallback extends MaterialDialog.ButtonCallback {
    final TaxiOrderDetailActivity activity;

    TaxiCancelDialogCallback(TaxiOrderDetailActivity activity) {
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
        this.activity.submitCancel();
    }
}
