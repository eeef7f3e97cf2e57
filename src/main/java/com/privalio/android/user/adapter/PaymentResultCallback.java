/*
 * Receives whether a payment went through and reports it in an OK dialog on the adapter fragment's
 * activity.
 */
package com.privalio.android.user.adapter;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;
import com.privalio.android.user.model.ScheduleItemViewModel;

/**
 * Shows the payment outcome; only a success removes the paid item from the fragment.
 */
class PaymentResultCallback implements PayManager.CanPayCallback {
    final ScheduleAdapter adapter;
    final ScheduleItemViewModel model;

    PaymentResultCallback(ScheduleAdapter adapter, ScheduleItemViewModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onResult(Boolean result) {
        String msg = "";
        // A null result throws when it is unboxed. On success the item is removed before the
        // dialog is shown.
        if(result) {
            msg = "支付成功";
            adapter.fragment.removeItem(model);
        } else {
            msg = "支付失败";
        }
        UiHelper.showOkDialog(adapter.fragment.getActivity(), msg).show();
    }
}
