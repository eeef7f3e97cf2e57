/*
 * When an item is picked from a selection list, starts payment through the activity's pay manager
 * with the order model's alipayUrl. Any picked item leads to the same call.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.taxi.TaxiOrderModel;
import com.privalio.android.helper.UiHelper;

class TaxiAlipayCallback implements UiHelper.ItemSelectCallback {
    final TaxiOrderDetailActivity activity;
    final TaxiOrderModel model;

    TaxiAlipayCallback(TaxiOrderDetailActivity activity, TaxiOrderModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onItemSelected(int position, String item) {
        this.activity.payManager.payIfNotEmpty(this.model.alipayUrl);
    }
}
