/*
 * Toggles one passenger in ApplyChangeFragment.selectedPassengers on each tap, then asks the
 * fragment to redraw its passenger views.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import com.privalio.android.business.flight.FlightOrderPassengerModel;

class PassengerToggleClickListener implements View.OnClickListener {
  final ApplyChangeFragment fragment;
  final FlightOrderPassengerModel passenger;

  PassengerToggleClickListener(ApplyChangeFragment fragment,
      FlightOrderPassengerModel passenger) {
    this.fragment = fragment;
    this.passenger = passenger;
  }

  @Override public void onClick(View view) {
    // A selected passenger is removed, otherwise added, so two taps restore the earlier selection;
    // refreshPassengers runs after the change.
    if (fragment.selectedPassengers.contains(passenger)) {
      fragment.selectedPassengers.remove(passenger);
    } else {
      fragment.selectedPassengers.add(passenger);
    }
    fragment.refreshPassengers();
  }
}
