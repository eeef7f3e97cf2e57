/*
 * When the message dialog is confirmed, calls dismissOrder on FlightOrderDetailActivity. Nothing
 * here runs if the dialog is cancelled.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.MessageDialogFragment;

class OrderDismissCallback implements MessageDialogFragment.ConfirmCallback {
    final FlightOrderDetailActivity activity;

    OrderDismissCallback(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.dismissOrder();
    }
}
