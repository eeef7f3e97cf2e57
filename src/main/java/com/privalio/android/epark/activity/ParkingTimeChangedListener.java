/*
 * Applies a date chosen in ParkDatePickFragment. It records the date as the activity's start date,
 * sets it on the order, clears the order's time text and closes the picker.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkDatePickFragment;

import hirondelle.date4j.DateTime;

class ParkingTimeChangedListener implements ParkDatePickFragment.OnDateSelectedListener {
    final ParkOrderResultActivity activity;

    ParkingTimeChangedListener(ParkOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(DateTime startDate, DateTime endDate) {
        activity.startDate = startDate;

        activity.parkOrder.setSelectedDate(startDate);
        // This drops any time text that PlateNumberListener wrote for the earlier date.
        activity.parkOrder.setTimeText("");

        activity.closeDatePicker();
    }
}
