/*
 * ButterKnife binder for ParkRouteActivity. bind finds the address text and two clickable views in
 * the source, failing when any of them is missing, and wires the phone and search taps to listener
 * classes that are given both this binder and the target. unbind clears only the stored field and
 * leaves the click listeners attached.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class ParkRouteActivity$$ViewBinder<T extends ParkRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.park_address, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.park_address, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.park_driver_phone, "method 'driverPhone'");
    // park_driver_phone is click-only, so nothing is stored in the target for it.
    view.setOnClickListener(new ParkRouteDriverPhoneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.search_btn, "method 'searchRouteBtn'");
    view.setOnClickListener(new ParkRouteSearchClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.addressText = null;
  }
}
