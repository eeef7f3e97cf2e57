/*
 * Stops the swipe refresh spinner and then sets the error layout to visibility 0, View.VISIBLE, so
 * the screen is left showing its error state with no spinner.
 */
package com.privalio.android.user.activity;

class StopRecentOrderRefreshRunnable implements Runnable {
    final UserRecentOrderActivity activity;

    StopRecentOrderRefreshRunnable(UserRecentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        this.activity.mErrorLayout.setVisibility(0);
    }
}
