/*
 * Routes a click on a bound view to TaxiBookingActivity.action(). Butterknife's
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick is reached.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookingActionClickListener extends DebouncingOnClickListener {
    final TaxiBookingActivity$$ViewBinder binder;
    final TaxiBookingActivity activity;

    BookingActionClickListener(TaxiBookingActivity$$ViewBinder binder, TaxiBookingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.action();
    }
}
