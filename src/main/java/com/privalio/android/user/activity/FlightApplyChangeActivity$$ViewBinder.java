/*
 * Binds FlightApplyChangeActivity's views by id with ButterKnife and attaches its click listeners.
 * bind fills the target's fields and gives each listener this binder and the target; unbind clears
 * the fields again. The text passed with each lookup names the field and method, for the error
 * findRequiredView reports when an id is missing from the layout.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privalio.android.R;

public class FlightApplyChangeActivity$$ViewBinder<T extends FlightApplyChangeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A click on hope_date goes to HopeDateClickListener; the other clickable views follow the
    // same pattern, one listener class per handler.
    view = finder.findRequiredView(source, R.id.hope_date, "field 'hopeDateTV' and method 'showHopeDatePicker'");
    target.hopeDateTV = finder.castView(view, R.id.hope_date, "field 'hopeDateTV'");
    view.setOnClickListener(new HopeDateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.hope_time, "field 'hopeTimeTV' and method 'showHopeTimeChoiceView'");
    target.hopeTimeTV = finder.castView(view, R.id.hope_time, "field 'hopeTimeTV'");
    view.setOnClickListener(new HopeTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.hope_airline, "field 'hopeAirlineTV' and method 'showAirlineLayout'");
    target.hopeAirlineTV = finder.castView(view, R.id.hope_airline, "field 'hopeAirlineTV'");
    view.setOnClickListener(new AirlineClickListener(this, target));
    view = finder.findRequiredView(source, R.id.hope_class, "field 'hopeClassTV' and method 'showClassDialog'");
    target.hopeClassTV = finder.castView(view, R.id.hope_class, "field 'hopeClassTV'");
    view.setOnClickListener(new ClassDialogClickListener(this, target));
    view = finder.findRequiredView(source, R.id.flight_change_passenger, "field 'passengerLayout'");
    target.passengerLayout = finder.castView(view, R.id.flight_change_passenger, "field 'passengerLayout'");
    view = finder.findRequiredView(source, R.id.change_flight, "field 'changeFlightTV' and method 'showChangeFlightFragment'");
    target.changeFlightTV = finder.castView(view, R.id.change_flight, "field 'changeFlightTV'");
    view.setOnClickListener(new ChangeFlightClickListener(this, target));
    // No cast here, because the hopeLayout field is a plain View.
    view = finder.findRequiredView(source, R.id.hope_layout, "field 'hopeLayout'");
    target.hopeLayout = view;
    // switch_flight and submit_btn get listeners but no field, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.switch_flight, "method 'mCurrentFlightSwitch'");
    view.setOnClickListener(new SwitchFlightClickListener(this, target));
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submitApply'");
    view.setOnClickListener(new SubmitApplyClickListener(this, target));
  }

  /**
   * Nulls every field bind set, so the target holds no view references afterwards; the listeners
   * set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.hopeDateTV = null;
    target.hopeTimeTV = null;
    target.hopeAirlineTV = null;
    target.hopeClassTV = null;
    target.passengerLayout = null;
    target.changeFlightTV = null;
    target.hopeLayout = null;
  }
}
