/*
 * Button callbacks for a confirmation dialog on the route screen. Negative only closes the dialog.
 * Positive closes it, sets forceCancel on the activity and sends the cancel-order request.
 */
package com.privalio.android.taxi.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class RouteCancelConfirmCallback extends MaterialDialog.ButtonCallback {
    final TaxiRouteActivity activity;

    RouteCancelConfirmCallback(TaxiRouteActivity activity) {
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
        // forceCancel is set before sendCancelOrder so that the call can already read the new
        // value.
        activity.forceCancel = true;
        activity.sendCancelOrder();
    }
}
