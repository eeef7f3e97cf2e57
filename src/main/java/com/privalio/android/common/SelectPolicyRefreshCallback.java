/*
 * Runs after a passenger is saved. It reloads the activity's passengers, then refreshes every page
 * of the pager adapter.
 */
package com.privalio.android.common;

import com.privalio.android.fragment.UserAddPassengerFragment;

class SelectPolicyRefreshCallback implements UserAddPassengerFragment.OnPassengerSavedListener {
    final SelectPolicyActivity activity;

    SelectPolicyRefreshCallback(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPassengerSaved() {
        activity.reloadPassengers();
        activity.pagerAdapter.refreshAll();
    }
}
