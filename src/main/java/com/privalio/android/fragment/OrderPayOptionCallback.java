package com.privalio.android.fragment;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

/**
 * After the can-pay check of a row's pay button: offers the pay types, or shows why the order
 * can't be paid. Index 0 pays by the company account, index 1 by Alipay.
 */
class OrderPayOptionCallback implements PayManager.PayResultCallback, UiHelper.ItemSelectCallback {
    final OrderListFragment fragment;
    final PayManager payManager;
    final String payString;

    OrderPayOptionCallback(OrderListFragment fragment, PayManager payManager, String payString) {
        this.fragment = fragment;
        this.payManager = payManager;
        this.payString = payString;
    }

    @Override
    public void onPayResult(boolean isSuccess, boolean canUseCorpPay, String content) {
        if (isSuccess) {
            UiHelper.showSelectFragment(fragment.getFragmentManager(), canUseCorpPay, this);
        } else {
            UiHelper.showOkDialog(fragment.getActivity(), content).show();
        }
    }

    @Override
    public void onItemSelected(int index, String content) {
        if (index == 0) {
            payManager.checkCorpPay(payString);
        }
        if (index == 1) {
            payManager.retryPay();
        }
    }
}
