/*
 * Connects ApplyChangeFragment's layout to its fields and click handlers. bind looks up each view
 * by id in source and casts it into the matching target field. For the four hope rows and the
 * submit button, it also attaches a listener built from this binder and the target. unbind nulls
 * the same five fields, so the fragment holds no views after its view is gone.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

public class ApplyChangeFragment$$ViewBinder<T extends ApplyChangeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent. A layout missing
    // any of these views therefore stops binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.hope_date, "field 'mTvHopeDate' and method 'seclectHopeDate'");
    target.mTvHopeDate = finder.castView(view, R.id.hope_date, "field 'mTvHopeDate'");
    view.setOnClickListener(new SelectHopeDateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.hope_time, "field 'mTvHopeTime' and method 'seclectHopeTime'");
    target.mTvHopeTime = finder.castView(view, R.id.hope_time, "field 'mTvHopeTime'");
    view.setOnClickListener(new HopeTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.hope_airline, "field 'mTvHopeAirLine' and method 'seclectHopeAirLine'");
    target.mTvHopeAirLine = finder.castView(view, R.id.hope_airline, "field 'mTvHopeAirLine'");
    view.setOnClickListener(new ApplyChangeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.hope_class, "field 'mTvHopeClass' and method 'seclectHopeClass'");
    target.mTvHopeClass = finder.castView(view, R.id.hope_class, "field 'mTvHopeClass'");
    view.setOnClickListener(new HopeClassClickListener(this, target));
    view = finder.findRequiredView(source, R.id.flight_change_passenger, "field 'mPassengerLayout'");
    target.mPassengerLayout = finder.castView(view, R.id.flight_change_passenger, "field 'mPassengerLayout'");
    // The submit button gets only a listener; no field keeps it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'applay'");
    view.setOnClickListener(new ApplyClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mTvHopeDate = null;
    target.mTvHopeTime = null;
    target.mTvHopeAirLine = null;
    target.mTvHopeClass = null;
    target.mPassengerLayout = null;
  }
}
