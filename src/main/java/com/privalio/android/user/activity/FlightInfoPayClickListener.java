/*
 * Forwards a click to FlightChangeInfoActivity.doPay(). DebouncingOnClickListener drops rapid
 * repeat clicks, so a burst of taps starts only one payment attempt.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FlightInfoPayClickListener extends DebouncingOnClickListener {
    final FlightChangeInfoActivity$$ViewBinder binder;
    final FlightChangeInfoActivity activity;

    FlightInfoPayClickListener(FlightChangeInfoActivity$$ViewBinder binder, FlightChangeInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.doPay();
    }
}
