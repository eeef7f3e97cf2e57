/*
 * Extends FlightListActivity and overrides two hooks: isReturnTrip reports true, and
 * setPickerListeners attaches the back-trip dismiss and range listeners to a date picker.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.helper.PassengerValidator;

/**
 * 返程航班列表: the return flights of a round trip, opened after the outbound class is booked
 * (its policy check comes along as "singleData").
 */
public class FlightBackTripListActivity extends FlightListActivity {

    @Override
    protected boolean isReturnTrip() {
        return true;
    }

    @Override
    protected void setPickerListeners(DatePickerFragment picker) {
        picker.setDismissListener(new BackTripDismissListener(this));
        picker.setRangeListener(new BackTripDateRangeListener(this));
    }

    /**
     * Shows the return date under the route.
     */
    void updateReturnDate() {
        if (getSupportActionBar() != null) {
            // The pattern depends on the app language: English gets day/month/year and other
            // languages get the Chinese year-month-day form. presenter.flightModel.returnDate must
            // already be set.
            getSupportActionBar().setSubtitle(presenter.flightModel.returnDate.format(
                    PassengerValidator.isEnglish(this) ? "D/M/YYYY" : "YYYY年MM月DD日"));
        }
    }
}
