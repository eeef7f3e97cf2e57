/*
 * When the date picker is dismissed without a choice, calls hideDatePicker on
 * FlightOrderDetailActivity so the picker closes.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.DatePickerFragment;

class OrderDialogCallback implements DatePickerFragment.PickerDismissCallback {

    final FlightOrderDetailActivity activity;

    OrderDialogCallback(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.hideDatePicker();
    }
}
