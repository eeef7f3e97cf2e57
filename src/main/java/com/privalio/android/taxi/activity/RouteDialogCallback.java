/*
 * Button callbacks for a route-screen dialog. Negative closes the dialog. Positive closes it and
 * sends the cancel-order request without touching forceCancel, unlike RouteCancelConfirmCallback.
 */
package com.privalio.android.taxi.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class RouteDialogCallback extends MaterialDialog.ButtonCallback {
    final TaxiRouteActivity activity;

    RouteDialogCallback(TaxiRouteActivity activity) {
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
        activity.sendCancelOrder();
    }
}
