/*
 * Runnable posted from onCreateView. It turns on the taxi list's spinner and runs onRefresh, which
 * starts the first load.
 */
package com.privalio.android.user.fragment;

class TaxiRefreshStartTask implements Runnable {
    final TaxiOrderListFragment fragment;

    TaxiRefreshStartTask(TaxiOrderListFragment taxiOrderListFragment) {
        fragment = taxiOrderListFragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
        fragment.onRefresh();
    }
}
