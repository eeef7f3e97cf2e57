/*
 * Applies a date chosen in ParkDatePickFragment to PickCarActivity's order-time fragment and hides
 * the picker.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkDatePickFragment;

import hirondelle.date4j.DateTime;

class PickDateRangeListener implements ParkDatePickFragment.OnDateSelectedListener {
    final PickCarActivity activity;

    PickDateRangeListener(PickCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(DateTime start, DateTime end) {
        // Only the start date is used. Unlike the parking flow, the time text already entered is
        // not cleared.
        activity.pickDateTime = start;
        activity.orderTimeFragment.setSelectedDate(start);
        activity.hideDatePicker();
    }
}
