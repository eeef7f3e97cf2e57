/*
 * Passes a debounced click on to the fill-order activity's edit handler. Clicks that arrive before
 * the listener re-enables itself are dropped.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditClickListener extends DebouncingOnClickListener {
    final FlightFillOrderActivity$$ViewBinder binder;
    final FlightFillOrderActivity activity;

    EditClickListener(FlightFillOrderActivity$$ViewBinder binder, FlightFillOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.editBtn();
    }
}
