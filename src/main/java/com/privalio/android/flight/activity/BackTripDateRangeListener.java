/*
 * Handles the return date chosen in the picker on the back-trip flight list. It stores the date in
 * the presenter's model, refreshes the title and date label, and decides which date to load
 * flights from. It then hides the date space, resets the list and starts loading.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

class BackTripDateRangeListener implements DatePickerFragment.DateRangeListener {
    final FlightBackTripListActivity activity;

    BackTripDateRangeListener(FlightBackTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChosen(DateTime start, DateTime end) {

        activity.presenter.flightModel.returnDate = start;
        activity.updateTitle();
        activity.updateReturnDate();
        // Counts whole days from baseDate to the new return date. A value from 0 to 14 keeps
        // loading from baseDate and marks the chosen day; for example, base plus 3 days loads from
        // base with selectedDate set.
        if ((int) ((DateUtils.toMillis(activity.presenter.flightModel.returnDate) - DateUtils.toMillis(activity.presenter.baseDate)) / (24 * 60 * 60 * 1000)) <= 14
                && (int) ((DateUtils.toMillis(activity.presenter.flightModel.returnDate) - DateUtils.toMillis(activity.presenter.baseDate)) / (24 * 60 * 60 * 1000)) >= 0) {
            activity.presenter.selectedDate = start;
            activity.loadFlights(activity.presenter.baseDate);
        } else {
            // A date before baseDate, or more than 14 days after it, clears the selection and
            // loads flights from the chosen date itself.
            activity.presenter.selectedDate = null;
            activity.loadFlights(start);
        }

        activity.mDateSpace.setVisibility(View.GONE);
        activity.resetState();
        activity.startLoading();
    }
}
