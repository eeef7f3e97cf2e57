/*
 * ButterKnife binder for ParkOrderResultActivity: bind finds three required TextViews and three
 * click targets in the source, and fails with the quoted field or method name when an id is
 * missing. unbind clears only the three text fields; the click listeners stay on their views.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class ParkOrderResultActivity$$ViewBinder<T extends ParkOrderResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so every id here must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderNumberText'");
    target.orderNumberText = finder.castView(view, R.id.order_id, "field 'orderNumberText'");
    view = finder.findRequiredView(source, R.id.park_airport, "field 'airportText'");
    target.airportText = finder.castView(view, R.id.park_airport, "field 'airportText'");
    view = finder.findRequiredView(source, R.id.parking_time, "field 'parkingTimeText'");
    target.parkingTimeText = finder.castView(view, R.id.parking_time, "field 'parkingTimeText'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'cancelPark'");
    view.setOnClickListener(new CancelParkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.change_date, "method 'toChangeTime'");
    view.setOnClickListener(new ChangeTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.promptly_get_car, "method 'pickCar'");
    view.setOnClickListener(new PickCarClickListener(this, target));
  }

  /**
   * Nulling the fields stops the target from holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.orderNumberText = null;
    target.airportText = null;
    target.parkingTimeText = null;
  }
}
