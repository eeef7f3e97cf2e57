/*
 * Reacts to a tap on a date cell in the flight list's date bar; each cell's tag carries its
 * DateTime.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import hirondelle.date4j.DateTime;

class DateItemClickListener implements View.OnClickListener {

	final FlightListActivity activity;

	DateItemClickListener(FlightListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		DateTime date = (DateTime) v.getTag();
		activity.presenter.setSelectedDate(date);
		activity.mDateSpace.setVisibility(View.GONE);
		activity.updateDateViews();
		activity.resetState();
		activity.startLoading();
		activity.popup = null;
		// Flights load for presenter.departDate, which is read only after the new date has been
		// set.
		activity.loadFlights(activity.presenter.departDate);
	}
}
