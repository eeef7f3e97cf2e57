/*
 * Closes FlightDynamicSearchFragment's date picker when the picker reports a dismissal.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.fragment.DatePickerFragment;

class RoundTripDatePickerCancelListener implements DatePickerFragment.PickerDismissCallback {
  RoundTripDatePickerCancelListener(FlightDynamicSearchFragment fragment) {
    this.fragment = fragment;
  }

  final FlightDynamicSearchFragment fragment;

  @Override
  public void onDismiss() {
    fragment.hideDatePicker();
  }
}
