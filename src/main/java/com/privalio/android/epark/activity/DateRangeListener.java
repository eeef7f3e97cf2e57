/*
 * Applies a date chosen in ParkDatePickFragment to ParkingActivity's time fragment and then hides
 * the picker.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkDatePickFragment;

import hirondelle.date4j.DateTime;

class DateRangeListener implements ParkDatePickFragment.OnDateSelectedListener {
    final ParkingActivity activity;

    DateRangeListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(DateTime start, DateTime end) {
        // Only the start date is used; the end of the range is ignored.
        activity.pickDateTime = start;
        activity.timeFragment.setSelectedDate(start);
        // The time text is cleared, so a time chosen for the previous date does not carry over to
        // the new one.
        activity.timeFragment.setTimeText("");
        activity.hideDatePicker();
    }
}
