/*
 * Handles the can-pay result when paying for a flight change. Success hides the activity's pay
 * button and hands "paySuccess" to Bus.a().d. Failure skips both steps. Either way, the chosen
 * message is shown in an OK dialog.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;
import com.mcxiaoke.bus.Bus;

class ChangePayResultCallback implements PayManager.CanPayCallback {
    final FlightChangeInfoActivity activity;

    ChangePayResultCallback(FlightChangeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean canPay) {
        String message;
        // canPay is a boxed Boolean, so this unboxing throws a NullPointerException if the result
        // is null.
        if (canPay) {
            message = "支付成功";
            activity.payBtn.setVisibility(View.GONE);
            Bus.a().d("paySuccess");
        } else {
            message = "支付失败";
        }
        UiHelper.showOkDialog(activity, message).show();
    }
}
