package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

/**
 * ButterKnife binder for ParkingSucessActivity. bind stores the status, address and driver name
 * texts and attaches listeners to three click-only views: the booking button and two separate
 * image views, each with its own listener class. Every listener receives this binder and the
 * target. All six views are required, so a layout missing any of them fails at bind time. unbind
 * nulls the three text fields and leaves the listeners on their views.
 */
public class ParkingSucessActivity$$ViewBinder<T extends ParkingSucessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.park_status, "field 'statusText'");
    target.statusText = finder.castView(view, R.id.park_status, "field 'statusText'");
    view = finder.findRequiredView(source, R.id.park_address, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.park_address, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.park_driver_name, "field 'driverText'");
    target.driverText = finder.castView(view, R.id.park_driver_name, "field 'driverText'");
    view = finder.findRequiredView(source, R.id.booking_btn, "method 'bookingBtn'");
    view.setOnClickListener(new BookingClickListener(this, target));
    // image and image_view are different views, and each gets its own listener class rather than a
    // shared one.
    view = finder.findRequiredView(source, R.id.image, "method 'carFrontPhoto'");
    view.setOnClickListener(new CarFrontPhotoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.image_view, "method 'carDashboardPhoto'");
    view.setOnClickListener(new CarDashboardPhotoClickListener(this, target));
  }

  /**
   * Only the stored text fields are cleared; the three click listeners are not removed.
   */
  @Override public void unbind(T target) {
    target.statusText = null;
    target.addressText = null;
    target.driverText = null;
  }
}
