package com.privalio.android.fragment;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

/**
 * Shows how a row's payment ended; a paid order reloads the list, which then shows it paid.
 */
class OrderPayResultCallback implements PayManager.CanPayCallback {
    final OrderListFragment fragment;

    OrderPayResultCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean paid) {
        String text;
        if (paid.booleanValue()) {
            text = "支付成功";
            fragment.refresh();
        } else {
            text = "支付失败";
        }
        UiHelper.showOkDialog(fragment.getActivity(), text).show();
    }
}
