/*
 * Calls FlightListActivity.refresh() on any click of the view it is attached to.
 */
package com.privalio.android.flight.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final FlightListActivity activity;

	RefreshClickListener(FlightListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.refresh();
	}
}
