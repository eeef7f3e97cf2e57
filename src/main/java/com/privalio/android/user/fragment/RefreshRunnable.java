/*
 * Runnable wrapper that reloads the taxi orders by calling the fragment's loadOrders.
 */
package com.privalio.android.user.fragment;

class RefreshRunnable implements Runnable {

    final TaxiOrderListFragment fragment;

    RefreshRunnable(TaxiOrderListFragment taxiOrderListFragment) {
        fragment = taxiOrderListFragment;
    }

    @Override
    public void run() {
        fragment.loadOrders();
    }
}
