/*
 * Binds the order-progress screen for ButterKnife. Five views are looked up, cast and stored in
 * the fragment. Four more get only click listeners, which forward to cancelOrderBtn, callPhoneBtn,
 * servicePhoneBtn and addressMapBtn. Every lookup is required, so the layout must contain all nine
 * ids. unbind nulls only the five fields, and the listeners remain on their views.
 */
package com.privalio.android.epark.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class ParkingProcessFragment$$ViewBinder<T extends ParkingProcessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTextViewTime'");
    target.mTextViewTime = finder.castView(view, R.id.time, "field 'mTextViewTime'");
    view = finder.findRequiredView(source, R.id.park_status, "field 'mTextViewTop'");
    target.mTextViewTop = finder.castView(view, R.id.park_status, "field 'mTextViewTop'");
    // The ring is a RingView that updateStatusView fills to 100 once an order model is present.
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'roundProgress'");
    target.roundProgress = finder.castView(view, R.id.progress_wheel, "field 'roundProgress'");
    view = finder.findRequiredView(source, R.id.park_driver_name, "field 'driverNameText'");
    target.driverNameText = finder.castView(view, R.id.park_driver_name, "field 'driverNameText'");
    view = finder.findRequiredView(source, R.id.park_address, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.park_address, "field 'addressText'");
    // From here on each view gets a listener but no field.
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'cancelOrderBtn'");
    view.setOnClickListener(new CancelOrderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.call_driver, "method 'callPhoneBtn'");
    view.setOnClickListener(new CallPhoneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.call_service, "method 'servicePhoneBtn'");
    view.setOnClickListener(new ServicePhoneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.map_layout, "method 'addressMapBtn'");
    view.setOnClickListener(new AddressMapClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mTextViewTime = null;
    target.mTextViewTop = null;
    target.roundProgress = null;
    target.driverNameText = null;
    target.addressText = null;
  }
}
