/*
 * Binds the train order detail screen's views and taps to a TrainOrderDetailActivity. bind looks
 * up each required view in source, casts it to its field's type and stores it on target, then
 * wires the pay, cancel, refund and service phone taps. unbind clears the fields it set.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privalio.android.R;

public class TrainOrderDetailActivity$$ViewBinder<T extends TrainOrderDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing, and castView fails
   * when the view does not match the field's type. So every view listed here must exist in the
   * layout before the activity can run.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_id, "field 'mTvOrderId'");
    target.mTvOrderId = finder.castView(view, R.id.order_id, "field 'mTvOrderId'");
    view = finder.findRequiredView(source, R.id.status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.order_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.order_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.train_content_layout, "field 'mTvTrain'");
    // train_content_layout is cast to mTvTrain's type, TextView, so that id must name a TextView
    // in the layout.
    target.mTvTrain = finder.castView(view, R.id.train_content_layout, "field 'mTvTrain'");
    view = finder.findRequiredView(source, R.id.train_passenger, "field 'mPassengerLayout'");
    // The passenger rows are added to this layout later; binding only keeps a reference to it.
    target.mPassengerLayout = finder.castView(view, R.id.train_passenger, "field 'mPassengerLayout'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mVPayBtn' and method 'payTrain'");
    target.mVPayBtn = finder.castView(view, R.id.pay_btn, "field 'mVPayBtn'");
    // The pay, cancel and refund listeners are each built from the binder and the target.
    view.setOnClickListener(new TrainPayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mVCancelBtn' and method 'cancel'");
    target.mVCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mVCancelBtn'");
    view.setOnClickListener(new TrainCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.return_btn, "field 'mVRefundBtn' and method 'refund'");
    target.mVRefundBtn = finder.castView(view, R.id.return_btn, "field 'mVRefundBtn'");
    view.setOnClickListener(new TrainRefundClickListener(this, target));
    // The service phone view is not stored; only its tap is wired.
    view = finder.findRequiredView(source, R.id.service_phone, "method 'callService'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so a double tap reaches callService once.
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
    target.mTvTrain = null;
    target.mPassengerLayout = null;
    target.mVPayBtn = null;
    target.mVCancelBtn = null;
    target.mVRefundBtn = null;
  }
}
