/*
 * Reports a train payment outcome in an OK dialog. On success it hides the cancel and pay buttons
 * and refreshes the buttons before showing a fixed success text; on failure it shows a fixed
 * failure text.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class TrainPayResultListener implements PayManager.CanPayCallback {
    final TrainOrderDetailActivity activity;

    TrainPayResultListener(TrainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean success) {
        String message;
        // Unboxing means a null result throws before any dialog is shown.
        if(success.booleanValue()) {
            message = "支付成功";
            this.activity.mVCancelBtn.setVisibility(View.GONE);
            this.activity.mVPayBtn.setVisibility(View.GONE);
            this.activity.refreshButtons();
        } else {
            message = "支付失败";
        }

        UiHelper.showOkDialog(this.activity, message).show();
    }
}
