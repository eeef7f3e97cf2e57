/*
 * Handles a loaded train order response: it converts the items through prepareTrainOrders, stores
 * the result and advances page.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.train.GetOrderListResponse;

import rx.functions.Action1;

class RecentTrainOrdersCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final UserRecentOrderActivity activity;

    RecentTrainOrdersCallback(UserRecentOrderActivity a) {
        activity = a;
    }

    @Override
    public void call(Object data) {
        onTrainOrdersLoaded((GetOrderListResponse) data);
    }

    public void onTrainOrdersLoaded(GetOrderListResponse response) {
        // Unlike the flight, hotel and taxi callbacks, this list is cleared first, so it holds
        // only the latest response's converted rows.
        activity.trainOrders.clear();
        activity.trainOrders.addAll(activity.prepareTrainOrders(response.items));
        activity.updatePage(++activity.page);
    }
}
