/*
 * Forwards a debounced click from the order result screen to the activity's toOrderDetail.
 * DebouncingOnClickListener filters out rapid repeat taps before doClick runs.
 */
package com.privalio.android.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderResultDetailClickListener extends DebouncingOnClickListener {
    final OrderResultActivity$$ViewBinder binder;
    final OrderResultActivity activity;

    OrderResultDetailClickListener(OrderResultActivity$$ViewBinder binder, OrderResultActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * The view argument is ignored. Every click that passes the debounce opens the order detail
     * through the activity.
     */
    @Override
    public void doClick(View view) {
        activity.toOrderDetail();
    }
}
