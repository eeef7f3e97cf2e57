/*
 * Binds the taxi order detail screen's views and taps to a TaxiOrderDetailActivity. bind looks up
 * each required view in source, casts it to its field's type and stores it on target, then
 * attaches the click listeners. unbind clears the same fields.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privalio.android.R;

public class TaxiOrderDetailActivity$$ViewBinder<T extends TaxiOrderDetailActivity> implements ViewBinder<T> {
  /**
   * If the layout lacks an id, findRequiredView fails with the quoted description, and castView
   * fails the same way on a view of the wrong type. So a missing or retyped view stops binding
   * here instead of leaving a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_id, "field 'mTvOrderId'");
    target.mTvOrderId = finder.castView(view, R.id.order_id, "field 'mTvOrderId'");
    view = finder.findRequiredView(source, R.id.status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.order_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.order_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.start_loc, "field 'mTvRoute'");
    target.mTvRoute = finder.castView(view, R.id.start_loc, "field 'mTvRoute'");
    view = finder.findRequiredView(source, R.id.driver_name, "field 'mTvDriver'");
    target.mTvDriver = finder.castView(view, R.id.driver_name, "field 'mTvDriver'");
    view = finder.findRequiredView(source, R.id.call_driver, "field 'mVCallDriver' and method 'callDriver'");
    // mVCallDriver is a plain View, so it is stored without a cast.
    target.mVCallDriver = view;
    // This listener, like the pay and cancel listeners below, is built from the binder and the
    // target.
    view.setOnClickListener(new TaxiCallDriverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mVPayBtn' and method 'payTaxi'");
    target.mVPayBtn = finder.castView(view, R.id.pay_btn, "field 'mVPayBtn'");
    view.setOnClickListener(new TaxiPayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mVCancelBtn' and method 'cancelTaxi'");
    target.mVCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mVCancelBtn'");
    view.setOnClickListener(new TaxiCancelClickListener(this, target));
    // The service phone view is not kept in a field; only its tap is wired.
    view = finder.findRequiredView(source, R.id.service_phone, "method 'callService'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap reaches callService once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.callService();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvOrderId = null;
    target.mTvStatus = null;
    target.mTvAmount = null;
    target.mTvRoute = null;
    target.mTvDriver = null;
    target.mVCallDriver = null;
    target.mVPayBtn = null;
    target.mVCancelBtn = null;
  }
}
