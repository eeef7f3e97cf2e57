/*
 * Cancel button of the order dialog: it closes the button dialog and the submitDialog fragment
 * without submitting.
 */
package com.privalio.android.taxi.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissOrderDialogCallback implements MaterialDialog.SingleButtonCallback {
    final TaxiFillOrderActivity activity;

    DismissOrderDialogCallback(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
        // Unlike the confirm path, this leaves payType and the order untouched.
        activity.submitDialog.dismissAllowingStateLoss();
    }
}
