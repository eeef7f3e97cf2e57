/*
 * Routes a click on ParkingSucessActivity's front-photo view to its carFrontPhoto method.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarFrontPhotoClickListener extends DebouncingOnClickListener {
  final ParkingSucessActivity$$ViewBinder binder;
  final ParkingSucessActivity activity;

  CarFrontPhotoClickListener(ParkingSucessActivity$$ViewBinder viewBinder, ParkingSucessActivity target) {
    this.binder = viewBinder;
    this.activity = target;
  }

  /**
   * Taps arriving before the debouncing base class re-enables clicks are dropped, so the photo
   * action runs once.
   */
  @Override public void doClick(View p0) {
    activity.carFrontPhoto();
  }
}
