/*
 * Click handler with ButterKnife's debouncing that forwards a click on its view to the fragment's
 * seclectCost method; the binder passed in is only stored.
 */
package com.privalio.android.hotel.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCostClickListener extends DebouncingOnClickListener {
  final HotelModifyPassengerFragment$$ViewBinder binder;
  final HotelModifyPassengerFragment fragment;

  SelectCostClickListener(HotelModifyPassengerFragment$$ViewBinder binder, HotelModifyPassengerFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.seclectCost();
  }
}
