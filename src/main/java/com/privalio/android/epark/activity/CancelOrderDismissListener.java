/*
 * Sends the user to IndexActivity once the cancellation success dialog is dismissed. It reaches
 * the activity through the CancelOrderCallback that created and installed it.
 */
package com.privalio.android.epark.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.privalio.android.home.activity.IndexActivity;

class CancelOrderDismissListener implements DialogInterface.OnDismissListener {
    final CancelOrderCallback cancelOrderCallback;

    CancelOrderDismissListener(CancelOrderCallback cancelOrderCallback) {
        this.cancelOrderCallback = cancelOrderCallback;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {

        Intent it = new Intent(cancelOrderCallback.activity, IndexActivity.class);
        cancelOrderCallback.activity.startActivity(it);
    }
}
