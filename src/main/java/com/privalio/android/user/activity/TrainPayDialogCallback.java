/*
 * Acts on the option picked after a train payment step. It reaches the activity and the order
 * model through the TrainPayCallback that created it.
 */
package com.privalio.android.user.activity;

import com.privalio.android.helper.UiHelper;

class TrainPayDialogCallback implements UiHelper.ItemSelectCallback {
    final TrainPayCallback callback;

    TrainPayDialogCallback(TrainPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemSelected(int position, String item) {
        // Position 0 calls checkCorpPay with the model's payString, position 1 retries payment,
        // and any other position does nothing.
        if(position == 0) {
            this.callback.activity.payManager.checkCorpPay(this.callback.model.payString);
        }

        if(position == 1) {
            this.callback.activity.payManager.retryPay();
        }

    }
}
