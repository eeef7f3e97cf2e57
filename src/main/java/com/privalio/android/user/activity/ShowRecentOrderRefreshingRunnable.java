/*
 * Turns on the refresh spinner of the activity's swipeRefreshLayout when run; no other view is
 * changed.
 */
package com.privalio.android.user.activity;

class ShowRecentOrderRefreshingRunnable implements Runnable {
    final UserRecentOrderActivity activity;

    ShowRecentOrderRefreshingRunnable(UserRecentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.swipeRefreshLayout.setRefreshing(true);
    }
}
