/*
 * Copies the time text chosen in ParkTimeFragment into PickCarActivity's order-time fragment, then
 * hides the picker.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkTimeFragment;

class PickCarInputTextListener implements ParkTimeFragment.OnTimeSelectedListener {
    final PickCarActivity activity;

    PickCarInputTextListener(PickCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(String timeText) {
        activity.orderTimeFragment.setTimeText(timeText);
        activity.hideTimePicker();
    }
}
