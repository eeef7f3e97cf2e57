/*
 * Calls filterBtnOnClick() on FlightListActivity for a click, using ButterKnife's debouncing base
 * so that clicks before its main-thread re-enable are ignored.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterClickListener extends DebouncingOnClickListener {

	final FlightListActivity$$ViewBinder binder;
	final FlightListActivity activity;

	FilterClickListener(FlightListActivity$$ViewBinder binder, FlightListActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.filterBtnOnClick();
	}
}
