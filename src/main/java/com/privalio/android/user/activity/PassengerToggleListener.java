/*
 * Each click toggles a passenger in FlightApplyChangeActivity.selectedPassengers and sets the
 * check box to match. Example: an unselected passenger gets added and the box checked; the next
 * click removes it and unchecks the box.
 */
package com.privalio.android.user.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.privalio.android.business.flight.FlightOrderPassengerModel;

class PassengerToggleListener implements View.OnClickListener {

    final FlightApplyChangeActivity activity;

    final FlightOrderPassengerModel passenger;

    final AppCompatCheckBox checkBox;

    PassengerToggleListener(FlightApplyChangeActivity activity, FlightOrderPassengerModel passenger, AppCompatCheckBox checkBox) {
        this.activity=activity;
        this.passenger = passenger;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // The box state comes from list membership, not from its own checked state. So after each
        // click the box agrees with the list, even if the two had drifted apart.
        if (activity.selectedPassengers.contains(passenger)) {
            checkBox.setChecked(false);
            activity.selectedPassengers.remove(passenger);
        } else {
            checkBox.setChecked(true);
            activity.selectedPassengers.add(passenger);
        }
    }
}
