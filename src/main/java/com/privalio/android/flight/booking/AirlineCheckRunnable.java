/*
 * Runnable that sets one airline row's check box to a state fixed when it is built; the filter
 * list posts it to the box so the state applies on a later pass of the UI thread.
 */
package com.privalio.android.flight.booking;

import android.support.v7.widget.AppCompatCheckBox;

class AirlineCheckRunnable implements Runnable{

  AirlineCheckRunnable(FlightFilterFragment filter, AppCompatCheckBox checkBox, boolean isChecked) {
    this.filter = filter;
    this.checkBox = checkBox;
    this.checked = isChecked;
  }
  final FlightFilterFragment filter;
  final AppCompatCheckBox checkBox;
  final boolean checked;

  @Override
  public void run() {
    checkBox.setChecked(checked);
  }
}
