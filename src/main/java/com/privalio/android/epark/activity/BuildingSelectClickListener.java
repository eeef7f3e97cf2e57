/*
 * Routes a click on PickCarActivity's building view to the activity's buildingSelect method.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuildingSelectClickListener extends DebouncingOnClickListener {
  final PickCarActivity$$ViewBinder binder;
  final PickCarActivity activity;

  BuildingSelectClickListener(PickCarActivity$$ViewBinder viewBinder, PickCarActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  /**
   * Through the debouncing base class, a rapid double tap opens the building selection only once.
   */
  @Override public void doClick(View p0) {
    activity.buildingSelect();
  }
}
