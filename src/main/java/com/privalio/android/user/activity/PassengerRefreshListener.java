/*
 * Reacts to a refresh reported by the passenger edit fragment. It records the flag, then resets
 * the page and clears the list before searching, so the new search starts on an empty first page.
 * Finally it sets the list and floating button to visibility 0, View.VISIBLE.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.PassengerEditFragment;

class PassengerRefreshListener implements PassengerEditFragment.RefreshListener {
    final UserPassengerActivity activity;

    PassengerRefreshListener(UserPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshResult(boolean isRefreshingData) {
        this.activity.isRefreshing = isRefreshingData;
        this.activity.resetPage();
        this.activity.clearPassengers();
        this.activity.searchPassengers();
        this.activity.mListView.setVisibility(0);
        this.activity.mFloatingBtn.setVisibility(0);
    }
}
