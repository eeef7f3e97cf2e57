/*
 * Routes a click on ParkingSucessActivity's dashboard-photo view to its carDashboardPhoto method.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarDashboardPhotoClickListener extends DebouncingOnClickListener {
  final ParkingSucessActivity$$ViewBinder binder;
  final ParkingSucessActivity activity;

  CarDashboardPhotoClickListener(ParkingSucessActivity$$ViewBinder viewBinder, ParkingSucessActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  /**
   * The debouncing base class drops repeat taps that come before clicks are re-enabled, so the
   * photo action starts once.
   */
  @Override public void doClick(View p0) {
    activity.carDashboardPhoto();
  }
}
