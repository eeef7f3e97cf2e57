/*
 * Confirmation callback for the booking dialog: it dismisses the dialog, then asks the fill-order
 * activity to submit the order.
 */
package com.privalio.android.flight.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class BookingDialogCallback implements com.privalio.android.helper.UiHelper.ConfirmCallback {
    final FlightFillOrderActivity activity;

    BookingDialogCallback(FlightFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        activity.submitOrder();
    }
}
