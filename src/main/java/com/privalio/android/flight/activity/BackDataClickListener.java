/*
 * Passes a debounced click on a FlightSearchActivity view to backData(); ButterKnife's
 * DebouncingOnClickListener ignores clicks that come before it re-enables itself on the main
 * thread.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackDataClickListener extends DebouncingOnClickListener {
	final FlightSearchActivity$$ViewBinder binder;
	final FlightSearchActivity activity;

	BackDataClickListener(FlightSearchActivity$$ViewBinder binder, FlightSearchActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.backData();
	}
}
