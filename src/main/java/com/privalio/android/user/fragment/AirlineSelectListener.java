/*
 * Fills in the airline choice of an ApplyChangeFragment when a row is picked in a MaterialDialog
 * list built from the airlines list.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.business.flight.FlightListModel;

import java.util.ArrayList;

class AirlineSelectListener implements MaterialDialog.ListCallback {
  final ApplyChangeFragment fragment;
  final ArrayList airlines;

  AirlineSelectListener(ApplyChangeFragment fragment, ArrayList airlines) {
    this.fragment = fragment;
    this.airlines = airlines;
  }

  @Override
  public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence charSequence) {
    // position indexes the list the dialog rows came from, so the two must be in the same order.
    // Each entry is cast to FlightListModel, and both the label and hopeAirLine get airlineName.
    fragment.mTvHopeAirLine.setText(((FlightListModel) airlines.get(position)).airlineName);
    fragment.hopeAirLine = ((FlightListModel) airlines.get(position)).airlineName;
  }
}
