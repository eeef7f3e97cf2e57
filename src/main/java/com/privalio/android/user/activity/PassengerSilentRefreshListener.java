/*
 * Reacts to a refresh from the passenger edit fragment by recording the flag, resetting the page,
 * clearing the list and searching again. The visibility of the list and the floating button is
 * left as it is.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.PassengerEditFragment;

class PassengerSilentRefreshListener implements PassengerEditFragment.RefreshListener {
    final UserPassengerActivity activity;

    PassengerSilentRefreshListener(UserPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshResult(boolean isRefreshingData) {
        this.activity.isRefreshing = isRefreshingData;
        this.activity.resetPage();
        this.activity.clearPassengers();
        this.activity.searchPassengers();
    }
}
