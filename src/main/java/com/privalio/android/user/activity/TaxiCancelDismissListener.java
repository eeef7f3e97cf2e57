/*
 * Runs once the successful-cancel dialog is dismissed: it sets result code 100 on the taxi
 * activity and finishes it. It reaches the activity through the handler that installed this
 * listener.
 */
package com.privalio.android.user.activity;

import android.content.DialogInterface;

class TaxiCancelDismissListener implements DialogInterface.OnDismissListener {
    final TaxiCancelOrderHandler handler;

    TaxiCancelDismissListener(TaxiCancelOrderHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.handler.activity.setResult(100);
        this.handler.activity.finish();
    }
}
