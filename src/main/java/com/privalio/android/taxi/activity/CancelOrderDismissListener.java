/*
 * Runs when the success dialog shown by CancelOrderResponseHandler is dismissed. It sets result
 * code 100 on the route activity, reached through the owner's activity field, and then finishes
 * that activity.
 */
package com.privalio.android.taxi.activity;

import android.content.DialogInterface;

class CancelOrderDismissListener implements DialogInterface.OnDismissListener {
    final CancelOrderResponseHandler owner;

    CancelOrderDismissListener(CancelOrderResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //取消了，回传结果并结束当前activity
        owner.activity.setResult(100);
        owner.activity.finish();
    }
}
