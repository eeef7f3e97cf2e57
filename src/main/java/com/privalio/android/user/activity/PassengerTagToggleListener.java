/*
 * Each click toggles a passenger in FlightApplyChangeActivity.selectedPassengers and keeps the
 * check box in step with the list. The box is checked when the passenger is added and unchecked
 * when removed.
 */
package com.privalio.android.user.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.privalio.android.business.flight.FlightOrderPassengerModel;

class PassengerTagToggleListener implements View.OnClickListener {
    final FlightApplyChangeActivity activity;

    final View view;

    final AppCompatCheckBox checkBox;

    final FlightOrderPassengerModel passenger;

    PassengerTagToggleListener(FlightApplyChangeActivity activity, View view, AppCompatCheckBox checkBox, FlightOrderPassengerModel passenger) {
        this.activity = activity;
        this.view = view;
        this.checkBox = checkBox;
        this.passenger = passenger;
    }

    @Override
    public void onClick(View v) {
        // The check and the removal use the tag stored on view, but the add uses passenger. A
        // second click undoes the first only when the tag equals passenger under equals.
        if (activity.selectedPassengers.contains(view.getTag())) {
            checkBox.setChecked(false);
            activity.selectedPassengers.remove(view.getTag());


        } else {
            checkBox.setChecked(true);
            activity.selectedPassengers.add(passenger);
        }
    }
}
