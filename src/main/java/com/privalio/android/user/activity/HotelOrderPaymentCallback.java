/*
 * Reacts to a PayManager pay check: on success it hides the cancel and pay buttons and calls
 * finishAndReturn. In both cases it then shows an OK dialog.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class HotelOrderPaymentCallback implements PayManager.CanPayCallback {

    private final HotelOrderDetailActivity activity;

    HotelOrderPaymentCallback (HotelOrderDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result){
        // Unboxing a null result throws NullPointerException here; otherwise one of two fixed
        // texts, chosen by result, becomes the dialog message.
        String successText = result ? "支付成功" : "支付失败";
        if (result) {
            activity.mVCancelBtn.setVisibility(View.GONE);
            activity.mVPayBtn.setVisibility(View.GONE);
            activity.finishAndReturn();
        }
        UiHelper.showOkDialog(activity, successText).show();
    }

}
