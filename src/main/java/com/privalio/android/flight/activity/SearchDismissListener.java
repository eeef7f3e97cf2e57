/*
 * Removes the search screen's date picker when the picker fragment reports that it was dismissed.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.fragment.DatePickerFragment;

class SearchDismissListener implements DatePickerFragment.PickerDismissCallback {
	final FlightSearchActivity activity;

	SearchDismissListener(FlightSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.removeDatePicker();
	}
}
