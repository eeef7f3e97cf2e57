/*
 * Routes a click on ParkOrderResultActivity's change-time view to its toChangeTime method.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeTimeClickListener extends DebouncingOnClickListener {
  final ParkOrderResultActivity$$ViewBinder binder;
  final ParkOrderResultActivity activity;

  ChangeTimeClickListener(ParkOrderResultActivity$$ViewBinder viewBinder, ParkOrderResultActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  /**
   * The debouncing base class suppresses repeat taps, so one change-time screen opens per burst of
   * clicks.
   */
  @Override public void doClick(View p0) {
    activity.toChangeTime();
  }
}
