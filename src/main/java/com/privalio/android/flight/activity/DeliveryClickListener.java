/*
 * Passes a debounced click on to the fill-order activity's delivery handler. Clicks that arrive
 * before the listener re-enables itself are dropped.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeliveryClickListener extends DebouncingOnClickListener {
    final FlightFillOrderActivity$$ViewBinder binder;
    final FlightFillOrderActivity activity;

    DeliveryClickListener(FlightFillOrderActivity$$ViewBinder binder, FlightFillOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.delivery();
    }
}
