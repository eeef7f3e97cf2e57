/*
 * Forwards a click on a FlightContactorActivity view to its action() method, through ButterKnife's
 * debouncing base that drops clicks arriving before it re-enables itself.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActionClickListener extends DebouncingOnClickListener {
	final FlightContactorActivity$$ViewBinder binder;
	final FlightContactorActivity activity;

	ActionClickListener(FlightContactorActivity$$ViewBinder binder, FlightContactorActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.action();
	}
}
