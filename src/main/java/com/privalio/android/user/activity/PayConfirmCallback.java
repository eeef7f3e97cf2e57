/*
 * Checks whether a flight change can be paid. If not, errorText is shown in an OK dialog. If so, a
 * selection fragment opens, with options controlled by showPayMode, and PayOptionCallback acts on
 * the choice using payText.
 */
package com.privalio.android.user.activity;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class PayConfirmCallback implements PayManager.PayResultCallback {

    final FlightChangeInfoActivity activity;

    final String payText;

    PayConfirmCallback(FlightChangeInfoActivity activity, String payText) {
        this.activity = activity;
        this.payText = payText;
    }

    @Override
    public void onPayResult(boolean canPay, boolean showPayMode, String errorText) {
        if (!canPay) {
            UiHelper.showOkDialog(activity, errorText).show();
        } else {
            UiHelper.showSelectFragment(activity.getFragmentManager(), showPayMode, new PayOptionCallback(this));
        }
    }
}
