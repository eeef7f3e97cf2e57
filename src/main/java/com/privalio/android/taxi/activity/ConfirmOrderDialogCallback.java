/*
 * Confirm button of the order dialog: it sets payType to 2, closes both dialogs, then submits the
 * order.
 */
package com.privalio.android.taxi.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmOrderDialogCallback implements MaterialDialog.SingleButtonCallback {
    final TaxiFillOrderActivity activity;

    ConfirmOrderDialogCallback(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.payType = 2;
        dialog.dismiss();
        // dismissAllowingStateLoss closes the fragment even after the activity state is saved,
        // where plain dismiss would throw.
        activity.submitDialog.dismissAllowingStateLoss();
        // payType is set earlier so submitOrder sees the new value.
        activity.submitOrder();
    }
}
