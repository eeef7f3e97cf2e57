/*
 * Routes a click on PickCarActivity's date-and-time view to its pickDateAndTime method.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickDateTimeClickListener extends DebouncingOnClickListener {
  final PickCarActivity$$ViewBinder binder;
  final PickCarActivity activity;

  PickDateTimeClickListener(PickCarActivity$$ViewBinder viewBinder, PickCarActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  /**
   * The debouncing base class drops repeat taps until clicks are re-enabled, so the picker opens
   * once.
   */
  @Override public void doClick(View p0) {
    activity.pickDateAndTime();
  }
}
