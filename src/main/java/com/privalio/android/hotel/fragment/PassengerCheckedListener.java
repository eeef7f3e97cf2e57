/*
 * Copies a compound button's checked state into HotelModifyPassengerFragment's checked field on
 * every change.
 */
package com.privalio.android.hotel.fragment;

import android.widget.CompoundButton;

class PassengerCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final HotelModifyPassengerFragment fragment;

  PassengerCheckedListener(HotelModifyPassengerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    fragment.checked = isChecked;
  }
}
