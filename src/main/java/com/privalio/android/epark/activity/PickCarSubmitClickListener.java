/*
 * Passes each click that the ButterKnife debouncing base lets through to the activity's pickCar.
 * The binder reference is stored but never read in this class.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the pick car button on the pick car screen.
 */
class PickCarSubmitClickListener extends DebouncingOnClickListener {
  final PickCarActivity$$ViewBinder binder;
  final PickCarActivity activity;

  PickCarSubmitClickListener(PickCarActivity$$ViewBinder viewBinder, PickCarActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  @Override public void doClick(View p0) {
    activity.pickCar();
  }
}
