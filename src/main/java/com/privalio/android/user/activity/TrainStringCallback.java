/*
 * Passes the reason chosen in the cancel-reason dialog fragment straight to the train activity's
 * cancelOrder as its only argument.
 */
package com.privalio.android.user.activity;

import com.privalio.android.user.fragment.TrainCancelReasonDialogFragment;

class TrainStringCallback implements TrainCancelReasonDialogFragment.ReasonListener {
    final TrainOrderDetailActivity activity;

    TrainStringCallback(TrainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReasonSelected(String reason) {
        this.activity.cancelOrder(reason);
    }
}
