/*
 * Receives the pay result for one order. On success it shows a select fragment, passing
 * canUseCorpPay, and routes the pick to a PaymentChoiceListener that reads this object's
 * payManager and orderId. On failure it shows content in an OK dialog.
 */
package com.privalio.android.user.activity;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class PaymentCallbackListener implements PayManager.PayResultCallback {
    final String orderId;
    final PayManager payManager;
    final UserRecentOrderActivity activity;

    PaymentCallbackListener(UserRecentOrderActivity activity, PayManager payManager, String str) {
        this.activity = activity;
        this.payManager = payManager;
        this.orderId = str;
    }

    @Override
    public void onPayResult(boolean isSuccess, boolean canUseCorpPay, String content) {
        if (isSuccess) {
            UiHelper.showSelectFragment(this.activity.getFragmentManager(), Boolean.valueOf(canUseCorpPay), new PaymentChoiceListener(this));
        } else {
            UiHelper.showOkDialog(this.activity, content).show();
        }
    }
}
