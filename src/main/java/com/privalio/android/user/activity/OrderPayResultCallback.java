/*
 * Handles the final pay result for a flight order. Success hides the cancel and pay buttons and
 * calls updateStatusAfterPay. Both outcomes then show the localized succeed or failed message in
 * an OK dialog.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class OrderPayResultCallback implements PayManager.CanPayCallback {
    final FlightOrderDetailActivity activity;

    OrderPayResultCallback(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean canPay) {
        String message;
        // canPay is a boxed Boolean; unboxing a null result here throws a NullPointerException.
        if (canPay) {
            message = activity.getString(R.string.pay_succeed);
            activity.cancelBtn.setVisibility(View.GONE);
            activity.payBtn.setVisibility(View.GONE);
            activity.updateStatusAfterPay();
        } else {
            message = activity.getString(R.string.pay_failed);
        }
        UiHelper.showOkDialog(activity, message).show();
    }
}
