/*
 * Reports the pay manager's outcome for a taxi payment in an OK dialog holding one of two fixed
 * texts, one for success and one for failure.
 */
package com.privalio.android.user.activity;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class TaxiPayResultListener implements PayManager.CanPayCallback {
    final TaxiOrderDetailActivity activity;

    TaxiPayResultListener(TaxiOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean success) {
        // Unboxing means a null result throws here.
        String message = success.booleanValue()?"支付成功":"支付失败";
        UiHelper.showOkDialog(this.activity, message).show();
    }
}
