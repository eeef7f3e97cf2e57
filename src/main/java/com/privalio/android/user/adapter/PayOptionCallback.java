/*
 * Receives the outcome of a pay attempt started for a schedule item. A failure shows the error
 * text in an OK dialog. A success opens a selection fragment, told whether corporate pay applies,
 * and ConfirmDialogCallback handles its choice using this object's payHelper and payInfo.
 */
package com.privalio.android.user.adapter;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

/**
 * 支付方式回调
 */
class PayOptionCallback implements PayManager.PayResultCallback {
    final ScheduleAdapter adapter;
    final PayManager payHelper;
    final String payInfo;

    PayOptionCallback(ScheduleAdapter adapter, PayManager payHelper, String payInfo) {
        this.adapter = adapter;
        this.payHelper = payHelper;
        this.payInfo = payInfo;
    }

    @Override
    public void onPayResult(boolean success, boolean withCorp, String err) {
        if(!success) {
            UiHelper.showOkDialog(this.adapter.fragment.getActivity(), err).show();
        } else {
            UiHelper.showSelectFragment(adapter.fragment.getActivity().getFragmentManager(),
                    withCorp, new ConfirmDialogCallback(this));
        }
    }
}
