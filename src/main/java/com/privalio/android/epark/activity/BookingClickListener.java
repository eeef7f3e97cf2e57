/*
 * Routes a click on the ParkingSucessActivity booking view to the activity's bookingBtn method.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookingClickListener extends DebouncingOnClickListener {
  final ParkingSucessActivity$$ViewBinder binder;
  final ParkingSucessActivity activity;

  BookingClickListener(ParkingSucessActivity$$ViewBinder viewBinder, ParkingSucessActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  /**
   * The debouncing base class ignores extra taps until it re-enables clicks, so a quick double tap
   * books once.
   */
  @Override public void doClick(View p0) {
    activity.bookingBtn();
  }
}
