/*
 * Forwards a click to FlightOrderDetailActivity.payFlight(view), passing along the clicked view.
 * DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps starts one payment flow.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FlightOrderPayClickListener extends DebouncingOnClickListener {
    final FlightOrderDetailActivity$$ViewBinder binder;
    final FlightOrderDetailActivity activity;

    FlightOrderPayClickListener(FlightOrderDetailActivity$$ViewBinder binder, FlightOrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.payFlight(view);
    }
}
