/*
 * Copies the detail screen's views into the activity's fields and attaches its three click
 * handlers, as ButterKnife.bind(this) in onCreate asks it to. bind finds each id under source,
 * casts the view to its field type and stores it on the target. The listeners are built with this
 * binder and the target. findRequiredView throws if an id is missing from the layout, so the
 * layout must hold all eleven ids.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

public class HotelApprovalDetailActivity$$ViewBinder<T extends HotelApprovalDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.approval_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.approval_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.approval_user, "field 'mTvUser'");
    target.mTvUser = finder.castView(view, R.id.approval_user, "field 'mTvUser'");
    view = finder.findRequiredView(source, R.id.amount_price, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.amount_price, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.approval_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.approval_info, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.approval_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.approval_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.order_detail, "field 'mOrderLayout'");
    target.mOrderLayout = finder.castView(view, R.id.order_detail, "field 'mOrderLayout'");
    view = finder.findRequiredView(source, R.id.approval_btn_layout, "field 'mLayoutBtnLayout'");
    // The field is typed View, so the view is stored without a cast.
    target.mLayoutBtnLayout = view;
    // The quoted text only names the method in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.through_approval, "method 'approval'");
    view.setOnClickListener(new HotelApprovalClickListener(this, target));
    view = finder.findRequiredView(source, R.id.reject_approval, "method 'rejectBtn'");
    view.setOnClickListener(new HotelRejectClickListener(this, target));
    view = finder.findRequiredView(source, R.id.approval_surplus_time_title, "method 'approvalInfo'");
    view.setOnClickListener(new HotelApprovalInfoClickListener(this, target));
  }

  /**
   * Clears only the eight view fields; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvUser = null;
    target.mTvAmount = null;
    target.mTvInfo = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mOrderLayout = null;
    target.mLayoutBtnLayout = null;
  }
}
