/*
 * Retry action for a failed recent-orders page. It hides the error layout, shows the refresh
 * indicator, sets pageIndex back to 0 and calls loadRecentOrders, so the list reloads from its
 * first page.
 */
package com.privalio.android.user.activity;

class RecentOrderRetryDelayedRunnable implements Runnable {
    final RecentOrderPageErrorSubscriber subscriber;

    RecentOrderRetryDelayedRunnable(RecentOrderPageErrorSubscriber subscriber) {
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
