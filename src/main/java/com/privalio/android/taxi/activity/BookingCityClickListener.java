/*
 * Routes a click to TaxiBookingActivity.cityView() with no arguments. The debouncing base class
 * filters rapid repeat clicks before doClick runs.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookingCityClickListener extends DebouncingOnClickListener {
    final TaxiBookingActivity$$ViewBinder binder;
    final TaxiBookingActivity activity;

    BookingCityClickListener(TaxiBookingActivity$$ViewBinder binder, TaxiBookingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.cityView();
    }
}
