/*
 * Keeps the boarding switch and the activity's boardingChecked flag in step on each change, then
 * recounts passengers.
 */
package com.privalio.android.flight.activity;

import android.widget.CompoundButton;

class BoardingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final FlightFillOrderActivity activity;

    BoardingSwitchListener(FlightFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The switch is set from the flag's old value, and the flag is then flipped, so the switch
        // ends up showing the opposite of what was stored before the event.
        if (activity.boardingChecked) {
            activity.mScBoardingSwitch.setChecked(false);
        } else {
            activity.mScBoardingSwitch.setChecked(true);
        }
        activity.boardingChecked = !activity.boardingChecked;
        activity.updatePassengerCount();
    }
}
