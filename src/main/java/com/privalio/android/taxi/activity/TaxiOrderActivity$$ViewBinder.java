package com.privalio.android.taxi.activity;

import android.view.View;

import com.privalio.android.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class TaxiOrderActivity$$ViewBinder<T extends TaxiOrderActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.order_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.start_loc, "field 'mTvStart'");
    target.mTvStart = finder.castView(view, R.id.start_loc, "field 'mTvStart'");
    view = finder.findRequiredView(source, R.id.dest_loc, "field 'mTvDest'");
    target.mTvDest = finder.castView(view, R.id.dest_loc, "field 'mTvDest'");
    view = finder.findRequiredView(source, R.id.taxi_name, "field 'mTvCarDetail'");
    target.mTvCarDetail = finder.castView(view, R.id.taxi_name, "field 'mTvCarDetail'");
    view = finder.findRequiredView(source, R.id.dot_view, "field 'mDotView'");
    target.mDotView = view;
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelButton' and method 'cancelOrderBtn'");
    target.mCancelButton = view;
    view.setOnClickListener(new CancelOrderClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mTvStatus = null;
    target.mTvStart = null;
    target.mTvDest = null;
    target.mTvCarDetail = null;
    target.mDotView = null;
    target.mCancelButton = null;
  }
}
