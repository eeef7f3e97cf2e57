/*
 * Routes a click on ParkingOrderFinishActivity's detail view to its toParkingDetail method.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ParkingOrderDetailClickListener extends DebouncingOnClickListener {
  final ParkingOrderFinishActivity$$ViewBinder binder;
  final ParkingOrderFinishActivity activity;

  ParkingOrderDetailClickListener(ParkingOrderFinishActivity$$ViewBinder viewBinder, ParkingOrderFinishActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  /**
   * The debouncing base class drops repeat taps until clicks are re-enabled, so the detail screen
   * opens once per quick double tap.
   */
  @Override public void doClick(View p0) {
    activity.toParkingDetail();
  }
}
