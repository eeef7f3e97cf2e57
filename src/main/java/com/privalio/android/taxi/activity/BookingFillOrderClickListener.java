/*
 * Routes a click to TaxiBookingActivity.toFillOrder() with no arguments. The debouncing base class
 * filters rapid repeat clicks before doClick runs.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookingFillOrderClickListener extends DebouncingOnClickListener {
    final TaxiBookingActivity$$ViewBinder binder;
    final TaxiBookingActivity activity;

    BookingFillOrderClickListener(TaxiBookingActivity$$ViewBinder binder, TaxiBookingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.toFillOrder();
    }
}
