/*
 * Debounced click handler that calls the order activity's submit3, passing on the clicked view.
 * The base class filters repeated clicks.
 */
package com.privalio.android.train.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderSubmit3Click extends DebouncingOnClickListener
{
    final TrainOrderActivity$$ViewBinder binder;
    final TrainOrderActivity activity;

    OrderSubmit3Click(TrainOrderActivity$$ViewBinder binder, TrainOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit3(view);
    }
}
