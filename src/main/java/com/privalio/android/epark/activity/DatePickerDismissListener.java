/*
 * Hides ParkingActivity's date picker when ParkDatePickFragment reports that it was closed.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkDatePickFragment;

class DatePickerDismissListener implements ParkDatePickFragment.OnCloseListener {
    final ParkingActivity activity;

    DatePickerDismissListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.hideDatePicker();
    }
}
