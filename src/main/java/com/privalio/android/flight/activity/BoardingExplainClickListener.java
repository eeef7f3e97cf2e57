/*
 * Passes a debounced click on to the fill-order activity's boarding explanation handler.
 * DebouncingOnClickListener ignores further clicks until it has re-enabled itself on the main
 * thread.
 */
package com.privalio.android.flight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoardingExplainClickListener extends DebouncingOnClickListener {
    final FlightFillOrderActivity$$ViewBinder binder;
    final FlightFillOrderActivity activity;

    BoardingExplainClickListener(FlightFillOrderActivity$$ViewBinder binder, FlightFillOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.boardingExplain();
    }
}
