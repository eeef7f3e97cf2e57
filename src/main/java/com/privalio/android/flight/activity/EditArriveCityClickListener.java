/*
 * Calls editArriveCity() on FlightSearchActivity when clicked; the debouncing base from
 * ButterKnife ignores further clicks until it has re-enabled itself on the main thread.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditArriveCityClickListener extends DebouncingOnClickListener {
	final FlightSearchActivity$$ViewBinder binder;
	final FlightSearchActivity activity;

	EditArriveCityClickListener(FlightSearchActivity$$ViewBinder binder, FlightSearchActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.editArriveCity();
	}
}
