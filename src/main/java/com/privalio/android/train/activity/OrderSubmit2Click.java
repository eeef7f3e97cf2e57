/*
 * Debounced click handler for the order screen. Each click the base class lets through goes to the
 * activity's submit2.
 */
package com.privalio.android.train.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderSubmit2Click extends DebouncingOnClickListener
{
    final TrainOrderActivity$$ViewBinder binder;
    final TrainOrderActivity activity;

    OrderSubmit2Click(TrainOrderActivity$$ViewBinder binder, TrainOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit2();
    }
}
