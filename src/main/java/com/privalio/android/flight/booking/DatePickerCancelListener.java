/*
 * Closes the leg search fragment's date picker when the picker reports a dismissal.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.fragment.DatePickerFragment;

class DatePickerCancelListener implements DatePickerFragment.PickerDismissCallback {
  DatePickerCancelListener(FlightDynamicLegSearchFragment fragment) {
    this.fragment = fragment;
  }

  final FlightDynamicLegSearchFragment fragment;

  @Override
  public void onDismiss() {
    fragment.hideDatePicker();
  }
}
