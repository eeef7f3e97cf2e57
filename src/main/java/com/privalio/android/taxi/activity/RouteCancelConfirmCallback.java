package com.privalio.android.taxi.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Confirmation callback for cancelling a route; the positive choice forces the cancel through, the
 * negative one only closes the dialog.
 */
class RouteCancelConfirmCallback extends MaterialDialog.b {
    final TaxiRouteActivity activity;

    RouteCancelConfirmCallback(TaxiRouteActivity activity) {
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
        // The flag is set before the request is sent so sendCancelOrder sees the forced state.
        activity.forceCancel = true;
        activity.sendCancelOrder();
    }
}
