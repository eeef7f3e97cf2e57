/*
 * Acts on the option picked in the payment select list. Index 0 checks corporate pay for the
 * listener's orderId, index 1 retries payment through the listener's payManager, and any other
 * index does nothing.
 */
package com.privalio.android.user.activity;

import com.privalio.android.helper.UiHelper;

class PaymentChoiceListener implements UiHelper.ItemSelectCallback {
    final PaymentCallbackListener listener;

    PaymentChoiceListener(PaymentCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(int index, String content) {
        if (index == 0) {
            this.listener.payManager.checkCorpPay(this.listener.orderId);
        }
        if (index == 1) {
            this.listener.payManager.retryPay();
        }
    }
}
