/*
 * Forwards a click to FlightOrderDetailActivity.returnTicket(). DebouncingOnClickListener drops
 * rapid repeat clicks, so one burst of taps triggers only one return request.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FlightReturnClickListener extends DebouncingOnClickListener {
    final FlightOrderDetailActivity$$ViewBinder binder;
    final FlightOrderDetailActivity activity;

    FlightReturnClickListener(FlightOrderDetailActivity$$ViewBinder binder, FlightOrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.returnTicket();
    }
}
