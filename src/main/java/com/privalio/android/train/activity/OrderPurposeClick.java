/*
 * Debounced click handler that calls the order activity's selectPurpose. The base class filters
 * repeated clicks and forwards the accepted ones to doClick.
 */
package com.privalio.android.train.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderPurposeClick extends DebouncingOnClickListener
{
    final TrainOrderActivity$$ViewBinder binder;
    final TrainOrderActivity activity;

    OrderPurposeClick(TrainOrderActivity$$ViewBinder binder, TrainOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.selectPurpose();
    }
}
