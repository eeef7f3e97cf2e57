/*
 * Removes FlightListActivity's date picker when the picker fragment reports a dismissal.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.fragment.DatePickerFragment;

class ListDismissListener implements DatePickerFragment.PickerDismissCallback {

	final FlightListActivity activity;

	ListDismissListener(FlightListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.removeDatePicker();
	}
}
