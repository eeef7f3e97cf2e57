/*
 * Shows the payment outcome in an OK dialog on the fragment's activity: a success text when
 * isCanPay is true, and a failure text otherwise.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class PayResultListener implements PayManager.CanPayCallback {

    final TaxiOrderListFragment fragment;

    PayResultListener(TaxiOrderListFragment taxiOrderListFragment) {
        fragment = taxiOrderListFragment;
    }

    @Override
    public void onResult(Boolean isCanPay) {
        String content = isCanPay ? "支付成功" : "支付失败";
        UiHelper.showOkDialog(fragment.getActivity(), content).show();
    }
}
