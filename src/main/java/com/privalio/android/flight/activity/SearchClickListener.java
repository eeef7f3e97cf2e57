/*
 * Starts FlightSearchActivity.search() on a click; the ButterKnife debouncing base ignores clicks
 * until its re-enable post runs, so a burst of taps searches once.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
	final FlightSearchActivity$$ViewBinder binder;
	final FlightSearchActivity activity;

	SearchClickListener(FlightSearchActivity$$ViewBinder binder, FlightSearchActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.search();
	}
}
