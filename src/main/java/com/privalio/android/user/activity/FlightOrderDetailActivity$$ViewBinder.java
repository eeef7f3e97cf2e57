/*
 * Binds FlightOrderDetailActivity's views by id with ButterKnife and wires its buttons. The four
 * action buttons get both a field and a listener class that holds this binder and the target. The
 * service phone gets only a click handler, and unbind clears every field bind set. The description
 * strings feed the error findRequiredView raises when an id is missing.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privalio.android.R;

public class FlightOrderDetailActivity$$ViewBinder<T extends FlightOrderDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderIdText'");
    target.orderIdText = finder.castView(view, R.id.order_id, "field 'orderIdText'");
    view = finder.findRequiredView(source, R.id.status, "field 'statusText'");
    target.statusText = finder.castView(view, R.id.status, "field 'statusText'");
    view = finder.findRequiredView(source, R.id.order_amount, "field 'amountText'");
    target.amountText = finder.castView(view, R.id.order_amount, "field 'amountText'");
    // flight_info_layout is cast to the TextView field flightText, so the layout must declare that
    // id on a TextView.
    view = finder.findRequiredView(source, R.id.flight_info_layout, "field 'flightText'");
    target.flightText = finder.castView(view, R.id.flight_info_layout, "field 'flightText'");
    view = finder.findRequiredView(source, R.id.consumer_list, "field 'passengerLayout'");
    target.passengerLayout = finder.castView(view, R.id.consumer_list, "field 'passengerLayout'");
    // change_layout and consumer_list are containers that FlightOrderDetailActivity empties and
    // refills with rows on every refresh.
    view = finder.findRequiredView(source, R.id.change_layout, "field 'changeLayout'");
    target.changeLayout = finder.castView(view, R.id.change_layout, "field 'changeLayout'");
    view = finder.findRequiredView(source, R.id.delivery_address, "field 'deliveryText'");
    target.deliveryText = finder.castView(view, R.id.delivery_address, "field 'deliveryText'");
    view = finder.findRequiredView(source, R.id.reason_price, "field 'violationText'");
    target.violationText = finder.castView(view, R.id.reason_price, "field 'violationText'");
    // Whether these buttons show is decided later by updateViews from the order status; binding
    // attaches the listeners regardless.
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'payFlight'");
    target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'");
    view.setOnClickListener(new FlightOrderPayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'cancelFlight'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    view.setOnClickListener(new FlightCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'returnTicket'");
    target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
    view.setOnClickListener(new FlightReturnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'changeTicket'");
    target.changeBtn = finder.castView(view, R.id.change_btn, "field 'changeBtn'");
    view.setOnClickListener(new FlightChangeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.service_phone, "method 'callService'");
    // DebouncingOnClickListener drops a click that follows too closely on another, so a double tap
    // does not open two call dialogs; target is final so the anonymous class can call it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.callService();
        }
      });
  }

  /**
   * Clears the fields only; service_phone had no field and keeps its anonymous listener.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.orderIdText = null;
    target.statusText = null;
    target.amountText = null;
    target.flightText = null;
    target.passengerLayout = null;
    target.changeLayout = null;
    target.deliveryText = null;
    target.violationText = null;
    target.payBtn = null;
    target.cancelBtn = null;
    target.returnBtn = null;
    target.changeBtn = null;
  }
}
