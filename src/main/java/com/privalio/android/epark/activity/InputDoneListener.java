/*
 * Hides ParkingActivity's time picker when ParkTimeFragment reports that it has closed.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkTimeFragment;

class InputDoneListener implements ParkTimeFragment.OnCloseListener {
    final ParkingActivity activity;

    InputDoneListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.hideTimePicker();
    }
}
