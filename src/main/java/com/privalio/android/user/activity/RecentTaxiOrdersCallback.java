/*
 * Appends a loaded batch of taxi orders. It builds rows from the response's order list items, adds
 * them to the activity's taxi list and advances page.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.taxi.OrderNewListResponse;

import rx.functions.Action1;

class RecentTaxiOrdersCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final UserRecentOrderActivity activity;

    RecentTaxiOrdersCallback(UserRecentOrderActivity a) {
        activity = a;
    }

    @Override
    public void call(Object data) {
        onTaxiOrdersLoaded((OrderNewListResponse) data);
    }

    public void onTaxiOrdersLoaded(OrderNewListResponse response) {
        activity.prepareTaxiOrders(response.zcOrderListModel.items);
        activity.taxiOrders.addAll(response.zcOrderListModel.items);
        // Incremented before the call, so updatePage receives the page number after this load.
        activity.updatePage(++activity.page);
    }
}
