/*
 * Copies the time text chosen in ParkTimeFragment into ParkingActivity's time fragment, then hides
 * the picker.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkTimeFragment;

class InputTextListener implements ParkTimeFragment.OnTimeSelectedListener {
    final ParkingActivity activity;

    InputTextListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(String timeText) {
        activity.timeFragment.setTimeText(timeText);
        activity.hideTimePicker();
    }
}
