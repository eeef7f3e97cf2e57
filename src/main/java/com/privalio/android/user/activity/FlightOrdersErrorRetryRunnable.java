/*
 * Retry action for a failed flight order load. It hides the loading fragment, stops the refresh,
 * resets page to 0 and reloads, so loading restarts from the first page.
 */
package com.privalio.android.user.activity;

class FlightOrdersErrorRetryRunnable implements Runnable {
    /**
     * Hold a reference to outer class
     */
    final RecentFlightOrdersErrorCallback owner;

    FlightOrdersErrorRetryRunnable(RecentFlightOrdersErrorCallback o) {
        owner = o;
    }

    @Override
    public void run() {
        owner.activity.hideLoadingFragment();
        owner.activity.stopRefresh();
        owner.activity.page = 0;
        owner.activity.loadData();
    }
}
