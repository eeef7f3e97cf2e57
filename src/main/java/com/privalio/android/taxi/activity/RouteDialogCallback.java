package com.privalio.android.taxi.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Cancel confirmation that sends the cancel without setting forceCancel, unlike
 * RouteCancelConfirmCallback.
 */
class RouteDialogCallback extends MaterialDialog.b {
    final TaxiRouteActivity activity;

    RouteDialogCallback(TaxiRouteActivity activity) {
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
        activity.sendCancelOrder();
    }
}
