/*
 * Takes the date chosen in the picker, shows it, closes the picker and starts a new flight search
 * for it.
 */
package com.privalio.android.user.fragment;

import android.support.v4.content.ContextCompat;

import com.privalio.android.R;
import com.privalio.android.fragment.DatePickerFragment;

import hirondelle.date4j.DateTime;

class DatePickerSelectListener implements DatePickerFragment.DateRangeListener {
  final ChangeFlightFragment fragment;

  DatePickerSelectListener(ChangeFlightFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onRangeChosen(DateTime fromDate, DateTime toDate) {
    // Only fromDate is used, since the picker is opened in single-choice mode.
    fragment.date = fromDate;
    fragment.changeDateText.setText(fromDate.format("MM月DD日"));
    fragment.dismissDatePicker();
    // Disabled until onBusEvent gets a success or failure string; the 'getFlightInfo' tag leads to
    // requestFlightInfo, which reads the date set above.
    fragment.changeDateLayout.setEnabled(false);
    fragment.showLoadingFragment(R.id.pick_loading_layout, "getFlightInfo",
        ContextCompat.getColor(fragment.getActivity(), R.color.flight));
  }
}
