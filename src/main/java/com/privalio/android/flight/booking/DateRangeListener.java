/*
 * Writes a range chosen in the date picker into the owner's search model, redraws the date text
 * and closes the picker.
 */
package com.privalio.android.flight.booking;

import hirondelle.date4j.DateTime;

import com.privalio.android.fragment.DatePickerFragment;

class DateRangeListener implements DatePickerFragment.DateRangeListener {
	
	final FlightSearchFragment owner;
	
	DateRangeListener(FlightSearchFragment owner){
		this.owner = owner;
	}

	@Override
	public void onRangeChosen(DateTime departDate, DateTime returnDate) {
		owner.searchModel.departDate = departDate;
		
		if(owner.searchModel.singleWay){
			// For one-way trips the picker's return date is ignored and set to the day after
			// departure: a departure on the 10th gives a return on the 11th.
			owner.searchModel.returnDate = departDate.plusDays(1);
		}
		else{
			owner.searchModel.returnDate = returnDate;
		}
		
		owner.updateDateText();
		
		owner.hideDatePicker();

	}

}
