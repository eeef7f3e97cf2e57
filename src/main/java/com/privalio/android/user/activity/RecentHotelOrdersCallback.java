/*
 * Appends a loaded batch of hotel orders. It builds list items from the response data, adds the
 * orders to the activity's hotel list, then advances page.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.hotel.GetHotelOrdersListResponse;

import rx.functions.Action1;

class RecentHotelOrdersCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final UserRecentOrderActivity activity;

    RecentHotelOrdersCallback(UserRecentOrderActivity a) {
        activity = a;
    }

    @Override
    public void call(Object data) {
        onHotelOrdersLoaded((GetHotelOrdersListResponse) data);
    }

    public void onHotelOrdersLoaded(GetHotelOrdersListResponse response) {
        activity.prepareHotelOrderItems(response.data);
        activity.hotelOrders.addAll(response.data);
        // Pre-increment means updatePage sees the new page number; for example, 2 after the page-1
        // load.
        activity.updatePage(++activity.page);
    }
}
