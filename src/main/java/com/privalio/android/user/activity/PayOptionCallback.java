/*
 * Maps the chosen payment option onto the activity's paymentClient. Position 0 runs checkCorpPay
 * with the parent's payText; position 1 runs retryPay; other positions are ignored.
 */
package com.privalio.android.user.activity;

import com.privalio.android.helper.UiHelper;

class PayOptionCallback implements UiHelper.ItemSelectCallback {

    final PayConfirmCallback parent;

    PayOptionCallback(PayConfirmCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int position, String item) {
        if (position == 0) {
            parent.activity.paymentClient.checkCorpPay(parent.payText);
        }
        if (position == 1) {
            parent.activity.paymentClient.retryPay();
        }
    }
}
