package com.privalio.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards the view to costLayout, so repeated taps are coalesced.
 */
class FillOrderCostClickListener extends DebouncingOnClickListener {
    final TaxiFillOrderActivity$$ViewBinder binder;
    final TaxiFillOrderActivity activity;

    FillOrderCostClickListener(TaxiFillOrderActivity$$ViewBinder binder, TaxiFillOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.costLayout(view);
    }
}
