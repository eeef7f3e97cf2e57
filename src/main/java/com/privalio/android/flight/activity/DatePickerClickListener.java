/*
 * Calls dataPicker() on FlightSearchActivity for a click; ButterKnife's debouncing base drops a
 * repeat click that arrives before its re-enable post runs.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatePickerClickListener extends DebouncingOnClickListener {
	final FlightSearchActivity$$ViewBinder binder;
	final FlightSearchActivity activity;

	DatePickerClickListener(FlightSearchActivity$$ViewBinder binder, FlightSearchActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.dataPicker();
	}
}
