/*
 * Stores the chosen range in the round-trip fragment's search model, refreshes its date text, then
 * closes the picker.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.fragment.DatePickerFragment;

import hirondelle.date4j.DateTime;

class RoundTripDatePickerSelectListener implements DatePickerFragment.DateRangeListener {
  RoundTripDatePickerSelectListener(FlightDynamicSearchFragment fragment) {
    this.fragment = fragment;
  }

  final FlightDynamicSearchFragment fragment;

  @Override
  public void onRangeChosen(DateTime d1, DateTime d2) {
    fragment.searchModel.departDate = d1;
    // One-way trips take the day after departure as the return date and ignore the second date.
    if (fragment.searchModel.isSingleTrip) {
      fragment.searchModel.returnDate = d1.plusDays(1);
    } else {
      fragment.searchModel.returnDate = d2;
    }
    fragment.refreshDateText();
    fragment.hideDatePicker();
  }
}
