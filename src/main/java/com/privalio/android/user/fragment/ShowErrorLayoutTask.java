/*
 * Posted by TaxiOrderListFragment.showErrorLayoutLater. It stops the refresh spinner and shows the
 * error layout once the view's message queue reaches it.
 */
package com.privalio.android.user.fragment;

import android.view.View;

class ShowErrorLayoutTask implements Runnable {
    final TaxiOrderListFragment fragment;

    ShowErrorLayoutTask(TaxiOrderListFragment taxiOrderListFragment) {
        fragment = taxiOrderListFragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);

        fragment.errorLayout.setVisibility(View.VISIBLE);
    }
}
