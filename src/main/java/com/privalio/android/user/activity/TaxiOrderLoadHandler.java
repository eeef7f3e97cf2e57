/*
 * Takes the first order of a loaded order list as the taxi activity's current order, then
 * refreshes the header and actions on the UI thread.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.taxi.OrderListResponse;

import rx.functions.Action1;

class TaxiOrderLoadHandler implements Action1<OrderListResponse> {
    final TaxiOrderDetailActivity activity;

    TaxiOrderLoadHandler(TaxiOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(OrderListResponse response) {
        this.onOrderList(response);
    }

    public void onOrderList(OrderListResponse response) {
        // A null list model or an empty list leaves the current order and the screen as they were.
        if(response.zcOrderListModel != null && response.zcOrderListModel.items.size() > 0) {
            this.activity.order = response.zcOrderListModel.items.get(0);
            this.activity.runOnUiThread(new TaxiOrderRefreshRunnable(this));
        }

    }
}
