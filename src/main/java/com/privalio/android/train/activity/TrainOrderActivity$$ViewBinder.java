/*
 * Binds TrainOrderActivity's views and click handlers for ButterKnife: each field is filled from
 * its view id, and each clickable layout gets a listener object that holds both this binder and
 * the target activity. unbind clears the fields again.
 */
package com.privalio.android.train.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privalio.android.R;

public class TrainOrderActivity$$ViewBinder<T extends TrainOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so each of these ids must exist in the order layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView casts the view to the field's type; the same description is used if the cast fails.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.passenger_list, "field 'passengerList'");
    target.passengerList = finder.castView(view, R.id.passenger_list, "field 'passengerList'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactNameText'");
    target.contactNameText = finder.castView(view, R.id.contact_name, "field 'contactNameText'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'contactPhoneText'");
    target.contactPhoneText = finder.castView(view, R.id.contact_phone, "field 'contactPhoneText'");
    view = finder.findRequiredView(source, R.id.travel_goal_view, "field 'mTvTravelGoalView'");
    target.mTvTravelGoalView = finder.castView(view, R.id.travel_goal_view, "field 'mTvTravelGoalView'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPriceText'");
    target.totalPriceText = finder.castView(view, R.id.total_price, "field 'totalPriceText'");
    view = finder.findRequiredView(source, R.id.train_passenger, "method 'submit1'");
    // This listener holds the target, so a tap on the passenger row reaches submit1.
    view.setOnClickListener(new OrderSubmit1Click(this, target));
    view = finder.findRequiredView(source, R.id.contactor_layout, "method 'submit2'");
    view.setOnClickListener(new OrderSubmit2Click(this, target));
    view = finder.findRequiredView(source, R.id.train_pay_btn, "method 'submit3'");
    // The pay button is routed through its own listener to submit3, which takes the tapped view.
    view.setOnClickListener(new OrderSubmit3Click(this, target));
    view = finder.findRequiredView(source, R.id.travel_goal_layout, "method 'selectPurpose'");
    view.setOnClickListener(new OrderPurposeClick(this, target));
  }

  /**
   * Only the fields are set to null; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.passengerList = null;
    target.contactNameText = null;
    target.contactPhoneText = null;
    target.mTvTravelGoalView = null;
    target.totalPriceText = null;
  }
}
