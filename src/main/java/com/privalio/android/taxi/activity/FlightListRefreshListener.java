/*
 * Runs when the flight date picker is dismissed and only hides the booking time picker on the
 * flight information screen.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.taxi.fragment.FlightDatePickerFragment;

class FlightListRefreshListener implements FlightDatePickerFragment.FlightDismissListener{
    final TaxiFlightInformationActivity activity;

    FlightListRefreshListener(TaxiFlightInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        activity.hideBookingTimePicker();
    }
}
