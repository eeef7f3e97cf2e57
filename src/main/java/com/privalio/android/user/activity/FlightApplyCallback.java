/*
 * When the date picker is dismissed, calls FlightApplyChangeActivity.refreshView(). The screen is
 * redrawn even if no date was chosen.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.DatePickerFragment;

class FlightApplyCallback implements DatePickerFragment.PickerDismissCallback {

    final FlightApplyChangeActivity activity;

    FlightApplyCallback(FlightApplyChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.refreshView();
    }
}
