/*
 * Calls sortOn() on FlightListActivity for a click, going through ButterKnife's debouncing base,
 * which drops clicks made before it re-enables.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SortClickListener extends DebouncingOnClickListener {

	final FlightListActivity$$ViewBinder binder;
	final FlightListActivity activity;

	SortClickListener(FlightListActivity$$ViewBinder binder, FlightListActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.sortOn();
	}
}
