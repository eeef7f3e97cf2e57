/*
 * Debounced click handler that forwards an accepted click to the order activity's submit1. The
 * base class drops repeated clicks before doClick runs.
 */
package com.privalio.android.train.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderSubmit1Click extends DebouncingOnClickListener
{
    final TrainOrderActivity$$ViewBinder binder;
    final TrainOrderActivity activity;

    OrderSubmit1Click(TrainOrderActivity$$ViewBinder binder, TrainOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit1();
    }
}
