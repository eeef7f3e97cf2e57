/*
 * Forwards the date picker's dismiss callback to FlightSearchFragment.hideDatePicker, which hides
 * the picker and may bring back the dynamic fragment.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.fragment.DatePickerFragment;

class DatePickerHideListener implements DatePickerFragment.PickerDismissCallback {
	
	final FlightSearchFragment owner;
	
	DatePickerHideListener(FlightSearchFragment owner){
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.hideDatePicker();
	}

}
