/*
 * Reports the outcome of a pay check in an OK dialog. On true it first calls the activity's
 * onPaySucceeded and then shows the success text; on false it shows the failure text. A null
 * Boolean fails when unboxed.
 */
package com.privalio.android.user.activity;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class PaymentResultListener implements PayManager.CanPayCallback {
    final UserRecentOrderActivity activity;

    PaymentResultListener(UserRecentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean val) {
        String text;
        if (val.booleanValue()) {
            text = "支付成功";
            this.activity.onPaySucceeded();
        } else {
            text = "支付失败";
        }
        UiHelper.showOkDialog(this.activity, text).show();
    }
}
