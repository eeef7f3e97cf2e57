/*
 * Calls FlightSearchActivity.cityChang() for a click, through ButterKnife's debouncing base, so a
 * second tap made before its re-enable post runs is ignored.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CityChangeClickListener extends DebouncingOnClickListener {
	final FlightSearchActivity$$ViewBinder binder;
	final FlightSearchActivity activity;

	CityChangeClickListener(FlightSearchActivity$$ViewBinder binder, FlightSearchActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.cityChang();
	}
}
