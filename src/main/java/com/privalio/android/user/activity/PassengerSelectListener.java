/*
 * Passes a passenger picked in the adapter to the activity's static selectPassenger, then calls
 * updateSelectedCount with 0, in that order.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.account.PersonModel;
import com.privalio.android.user.adapter.PassengerAdapter;

class PassengerSelectListener implements PassengerAdapter.PassengerSelectListener {
    final UserPassengerActivity activity;

    PassengerSelectListener(UserPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(PersonModel model) {
        UserPassengerActivity.selectPassenger(this.activity, model);
        this.activity.updateSelectedCount(0);
    }
}
