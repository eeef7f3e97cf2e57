/*
 * Appends each received page's orders to the activity's orders list and at once requests the next
 * page, so pages load one after another.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.epark.FindOrderListResponse;

import rx.functions.Action1;

class RecentOrderPageSubscriber implements Action1 {
    final UserRecentOrderActivity activity;

    RecentOrderPageSubscriber(UserRecentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object t) {
        handleRecentOrderPage((FindOrderListResponse) t);
    }

    public void handleRecentOrderPage(FindOrderListResponse res) {
        this.activity.orders.addAll(res.result.orderCollection);
        // pageIndex is incremented before the call, so after page 0 arrives, page 1 is requested.
        UserRecentOrderActivity.loadRecentOrderPage(this.activity, ++this.activity.pageIndex);
    }
}
