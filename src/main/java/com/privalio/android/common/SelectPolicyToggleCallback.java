/*
 * Refreshes the activity's list whenever the passenger edit fragment reports a refresh. The
 * zeroList flag is ignored.
 */
package com.privalio.android.common;

import com.privalio.android.fragment.PassengerEditFragment;

class SelectPolicyToggleCallback implements PassengerEditFragment.RefreshListener {
    final SelectPolicyActivity activity;

    SelectPolicyToggleCallback(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshResult(boolean zeroList) {
        activity.refreshList();
    }
}
