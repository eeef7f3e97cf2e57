/*
 * Writes the chosen date range into the presenter's search model, rebuilds the date label from it,
 * then closes the picker.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.fragment.DatePickerFragment;

import hirondelle.date4j.DateTime;

class DatePickerSelectListener implements DatePickerFragment.DateRangeListener {
  DatePickerSelectListener(FlightDynamicLegSearchFragment fragment) {
    this.fragment = fragment;
  }

  final FlightDynamicLegSearchFragment fragment;

  @Override
  public void onRangeChosen(DateTime d1, DateTime d2) {
    fragment.presenter.searchModel.departDate = d1;
    // A one-way trip ignores the second date and stores the day after departure as the return, so
    // the return is always later than departure.
    if (fragment.presenter.searchModel.isSingleTrip) {
      fragment.presenter.searchModel.returnDate = d1.plusDays(1);
    } else {
      fragment.presenter.searchModel.returnDate = d2;
    }
    fragment.dateText.setText(fragment.presenter.buildDateText(fragment.getActivity()));
    fragment.hideDatePicker();
  }
}
