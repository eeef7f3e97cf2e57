/*
 * Runnable that turns on the order list's refresh spinner and then calls onRefresh, just as a
 * pull-to-refresh gesture would.
 */
package com.privalio.android.user.fragment;

class RefreshStartTask implements Runnable {
    final OrderListFragment fragment;

    RefreshStartTask(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.onRefresh();
    }
}
