/*
 * Acts on the payment method chosen for a taxi order: only position 1, the Alipay entry, starts a
 * payment through PayManager with the order's alipayUrl, and any other position does nothing.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.business.taxi.TaxiOrderModel;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

/** 支付方式选择监听 */
class PayChoiceListener implements UiHelper.ItemSelectCallback {

    final TaxiOrderListFragment fragment;
    final PayManager payHelper;
    final TaxiOrderModel order;

    PayChoiceListener(TaxiOrderListFragment fragment, PayManager payHelper, TaxiOrderModel order) {
        this.fragment = fragment;
        this.payHelper = payHelper;
        this.order = order;
    }

    @Override
    public void onItemSelected(int position, String label) {
        if (position == 1) { // 支付宝
            payHelper.payIfNotEmpty(order.alipayUrl);
        }
    }
}
