package com.privalio.android.user.activity;

import com.privalio.android.user.fragment.CancelReasonDialogFragment2;

/**
 * Passes the chosen cancel reason to cancelOrder.
 */
class TrainStringCallback implements CancelReasonDialogFragment2.ReasonListener {
    final TrainOrderDetailActivity activity;

    TrainStringCallback(TrainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReasonSelected(String reason) {
        this.activity.cancelOrder(reason);
    }
}
