/*
 * Confirm handler for RoomCountPickerFragment: closes the dialog and, if a listener was set,
 * reports the picker's value at that moment as the chosen room count.
 */
package com.privalio.android.hotel.fragment;

import android.widget.NumberPicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class RoomCountPickerCallback implements UiHelper.ConfirmCallback {
  final RoomCountPickerFragment fragment;
  final NumberPicker picker;

  RoomCountPickerCallback(RoomCountPickerFragment fragment, NumberPicker picker) {
    this.fragment = fragment;
    this.picker = picker;
  }

  @Override
  public void onConfirm(MaterialDialog dialog) {
    dialog.dismiss();
    if (null != fragment.callback) {
      fragment.callback.onCountSelected(picker.getValue());
    }
  }
}
