/*
 * Writes the string chosen in ParkTimeFragment into the order's time text, then closes the time
 * picker on the result activity.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkTimeFragment;

class PlateNumberListener implements ParkTimeFragment.OnTimeSelectedListener {
    final ParkOrderResultActivity activity;

    PlateNumberListener(ParkOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(String plateNumber) {
        activity.parkOrder.setTimeText(plateNumber);
        activity.closeTimePicker();
    }
}
