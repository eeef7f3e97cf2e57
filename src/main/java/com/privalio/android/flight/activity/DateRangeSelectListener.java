/*
 * Applies a date range picked on the flight list: it writes depart and return dates into the
 * presenter's flight model, reloads flights, closes the picker and resets the loading state.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import com.privalio.android.fragment.DatePickerFragment;

import hirondelle.date4j.DateTime;

class DateRangeSelectListener implements DatePickerFragment.DateRangeListener {

	final FlightListActivity activity;

	DateRangeSelectListener(FlightListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRangeChosen(DateTime datefrom, DateTime dateto) {
		activity.presenter.flightModel.departDate = datefrom;
		if (activity.presenter.flightModel.singleWay) {
			// One-way trips get a return one day after departure, for example departing on day 10
			// sets day 11.
			activity.presenter.flightModel.returnDate = datefrom.plusDays(1);
		} else {
			activity.presenter.flightModel.returnDate = dateto;
		}
		// The loaded day follows the activity's oneWay flag, not the model's singleWay; with
		// oneWay set, the list loads for dateto.
		if (!activity.oneWay) {
			activity.loadFlights(activity.presenter.adjustSelectedDate(datefrom));
		} else {
			activity.loadFlights(activity.presenter.adjustSelectedDate(dateto));
		}
		activity.removeDatePicker();

		activity.resetState();

		activity.popup = null;
		activity.mDateSpace.setVisibility(View.GONE);
		activity.updateDateViews();
		activity.startLoading();
	}
}
