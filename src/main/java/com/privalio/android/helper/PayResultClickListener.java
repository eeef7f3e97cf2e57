/*
 * Button handler for the payment-result dialog: passes the outcome captured at creation to the
 * helper's listener, or does nothing when no listener is set.
 */
package com.privalio.android.helper;

import android.content.DialogInterface;

class PayResultClickListener implements DialogInterface.OnClickListener {
    final PayHelper payHelper;
    final boolean success;

    PayResultClickListener(PayHelper payHelper, boolean success) {
        this.payHelper = payHelper;
        this.success = success;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (payHelper.payResultListener != null) {
            payHelper.payResultListener.onPayResult(success);
        }
    }
}
