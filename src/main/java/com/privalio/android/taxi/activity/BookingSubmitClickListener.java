/*
 * Routes a click to TaxiBookingActivity.submit and passes along the clicked view. The debouncing
 * base class filters rapid repeat clicks before doClick runs.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookingSubmitClickListener extends DebouncingOnClickListener {
    final TaxiBookingActivity$$ViewBinder binder;
    final TaxiBookingActivity activity;

    BookingSubmitClickListener(TaxiBookingActivity$$ViewBinder binder, TaxiBookingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit(view);
    }
}
