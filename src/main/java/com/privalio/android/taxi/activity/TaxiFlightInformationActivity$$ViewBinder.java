/*
 * Binds TaxiFlightInformationActivity: it finds the flight number and booking date views (failing
 * if either is missing), casts them into the activity's fields, and sets click listeners on the
 * date view and the search button.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import com.privalio.android.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class TaxiFlightInformationActivity$$ViewBinder<T extends TaxiFlightInformationActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flight_number, "field 'mEditFlightNumber'");
    target.mEditFlightNumber = finder.castView(view, R.id.flight_number, "field 'mEditFlightNumber'");
    view = finder.findRequiredView(source, R.id.book_date, "field 'mBookingTime' and method 'bookingTimeClick'");
    target.mBookingTime = finder.castView(view, R.id.book_date, "field 'mBookingTime'");
    view.setOnClickListener(new BookingTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.search_btn, "method 'searchBtnClick'");
    view.setOnClickListener(new SearchClickListener(this, target));
  }

  /**
   * Only the field references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEditFlightNumber = null;
    target.mBookingTime = null;
  }
}
