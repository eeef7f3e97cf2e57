/*
 * Retry action for a failed hotel order load. It hides the loading fragment, stops the refresh,
 * resets page to 0 and reloads, so the list starts again from the first page.
 */
package com.privalio.android.user.activity;

class HotelOrdersErrorRetryRunnable implements Runnable {
    /**
     * Hold a reference to outer class
     */
    final RecentHotelOrdersErrorCallback owner;

    HotelOrdersErrorRetryRunnable(RecentHotelOrdersErrorCallback o) {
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
