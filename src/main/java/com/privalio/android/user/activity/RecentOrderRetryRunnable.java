/*
 * Retry action from RecentOrderLoadErrorSubscriber. It clears the error layout, turns on
 * refreshing, resets pageIndex to 0 and calls loadRecentOrders to start over.
 */
package com.privalio.android.user.activity;

class RecentOrderRetryRunnable implements Runnable {
    final RecentOrderLoadErrorSubscriber subscriber;

    RecentOrderRetryRunnable(RecentOrderLoadErrorSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        this.subscriber.activity.hideErrorLayout();
        this.subscriber.activity.showRefreshing();
        this.subscriber.activity.pageIndex = 0;
        this.subscriber.activity.loadRecentOrders();
    }
}
