package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

/**
 * ButterKnife binder for the finished-order screen. bind stores the status text and routes taps on
 * order_detail to a listener given this binder and the target; both views are required. unbind
 * clears only the status field.
 */
public class ParkingOrderFinishActivity$$ViewBinder<T extends ParkingOrderFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.park_status, "field 'statusText'");
    target.statusText = finder.castView(view, R.id.park_status, "field 'statusText'");
    view = finder.findRequiredView(source, R.id.order_detail, "method 'toParkingDetail'");
    view.setOnClickListener(new ParkingOrderDetailClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.statusText = null;
  }
}
