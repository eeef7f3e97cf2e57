/*
 * Runnable that, when run, stops the OrderListFragment's refresh spinner and sets its errorLayout
 * to VISIBLE.
 */
package com.privalio.android.user.fragment;

import android.view.View;

class ShowContentTask implements Runnable {
    final OrderListFragment fragment;

    ShowContentTask(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }
}
