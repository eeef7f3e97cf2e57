/*
 * Writes the picked day into the search model as the return or depart date, chosen by
 * pickingBackDate, then redraws the dates and closes the picker; dateto is ignored.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.fragment.DatePickerFragment;

import hirondelle.date4j.DateTime;

class SearchDateRangeListener implements DatePickerFragment.DateRangeListener {
	final FlightSearchActivity activity;

	SearchDateRangeListener(FlightSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRangeChosen(DateTime datefrom, DateTime dateto) {
		activity.searchModel.setDate(activity.pickingBackDate, datefrom);
		activity.refreshDates();
		activity.removeDatePicker();
	}
}
