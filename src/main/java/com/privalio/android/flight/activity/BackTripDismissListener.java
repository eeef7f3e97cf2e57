/*
 * Tells FlightBackTripListActivity to remove its date picker once the picker fragment reports that
 * it was dismissed.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.fragment.DatePickerFragment;

class BackTripDismissListener implements DatePickerFragment.PickerDismissCallback {

	final FlightBackTripListActivity activity;

	BackTripDismissListener(FlightBackTripListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.removeDatePicker();
	}
}
