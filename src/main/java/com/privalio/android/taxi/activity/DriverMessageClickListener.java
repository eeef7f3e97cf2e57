/*
 * Debounced click handler that forwards a tap to TaxiRouteActivity.driverMessage;
 * DebouncingOnClickListener drops clicks that arrive right after an accepted one.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DriverMessageClickListener extends DebouncingOnClickListener {
    final TaxiRouteActivity$$ViewBinder binder;
    final TaxiRouteActivity activity;

    DriverMessageClickListener(TaxiRouteActivity$$ViewBinder binder, TaxiRouteActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.driverMessage();
    }
}
