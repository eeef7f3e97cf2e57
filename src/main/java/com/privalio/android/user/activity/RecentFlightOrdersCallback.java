/*
 * Appends a loaded page of flight orders. It builds list items from the response's order list,
 * adds the orders to the activity's flight list, then advances page.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.flight.GetFlightOrderShortListResponse;

import rx.functions.Action1;

class RecentFlightOrdersCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final UserRecentOrderActivity activity;

    RecentFlightOrdersCallback(UserRecentOrderActivity a) {
        activity = a;
    }

    @Override
    public void call(Object data) {
        onFlightOrdersLoaded((GetFlightOrderShortListResponse) data);
    }

    public void onFlightOrdersLoaded(GetFlightOrderShortListResponse response) {
        activity.prepareOrderItems(response.orderData.orderLists);
        activity.flightOrders.addAll(response.orderData.orderLists);
        // The counter is incremented before updatePage reads it, so after loading page 0,
        // updatePage receives 1.
        activity.updatePage(++activity.page);
    }
}
