/*
 * Forwards taps to the flight information screen's bookingTimeClick, with repeated taps filtered
 * by the ButterKnife base class.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookingTimeClickListener extends DebouncingOnClickListener {
    final TaxiFlightInformationActivity$$ViewBinder binder;
    final TaxiFlightInformationActivity activity;

    BookingTimeClickListener(TaxiFlightInformationActivity$$ViewBinder binder, TaxiFlightInformationActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * The base class calls doClick only for taps it lets through, so rapid repeated taps do not
     * all reach the activity.
     */
    @Override
    public void doClick(View view)
    {
        this.activity.bookingTimeClick(view);
    }
}
