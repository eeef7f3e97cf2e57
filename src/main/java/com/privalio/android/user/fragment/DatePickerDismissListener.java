/*
 * Forwards the date picker's dismiss callback to ChangeFlightFragment.dismissDatePicker, which
 * removes the picker.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.fragment.DatePickerFragment;

class DatePickerDismissListener implements DatePickerFragment.PickerDismissCallback {
  final ChangeFlightFragment fragment;

  DatePickerDismissListener(ChangeFlightFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onDismiss() {
    fragment.dismissDatePicker();
  }
}
