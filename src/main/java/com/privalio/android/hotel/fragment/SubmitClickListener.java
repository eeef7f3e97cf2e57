/*
 * Click handler with ButterKnife's debouncing that forwards a click on its view to the fragment's
 * submit method; the binder passed in is only stored.
 */
package com.privalio.android.hotel.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
  final HotelModifyPassengerFragment$$ViewBinder binder;
  final HotelModifyPassengerFragment fragment;

  SubmitClickListener(HotelModifyPassengerFragment$$ViewBinder binder, HotelModifyPassengerFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.submit();
  }
}
