/*
 * Receives a payment result for a train order. A failure shows the message in an OK dialog; a
 * success opens a selection fragment flagged with corpPay, and TrainPayDialogCallback handles the
 * choice made there.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.train.TrainOrderItemModel;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class TrainPayCallback implements PayManager.PayResultCallback {
    final TrainOrderDetailActivity activity;
    /**
     * Kept so that the follow-up choice can read its payString.
     */
    final TrainOrderItemModel model;

    TrainPayCallback(TrainOrderDetailActivity activity, TrainOrderItemModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onPayResult(boolean success, boolean corpPay, String message) {
        if(!success) {
            UiHelper.showOkDialog(this.activity, message).show();
        } else {
            UiHelper.showSelectFragment(this.activity.getFragmentManager(), Boolean.valueOf(corpPay), new TrainPayDialogCallback(this));
        }

    }
}
