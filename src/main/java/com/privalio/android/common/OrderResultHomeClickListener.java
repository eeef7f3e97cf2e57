/*
 * Forwards a debounced click from the order result screen to the activity's toHomePage.
 * DebouncingOnClickListener filters out rapid repeat taps before doClick runs.
 */
package com.privalio.android.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderResultHomeClickListener extends DebouncingOnClickListener {
    final OrderResultActivity$$ViewBinder binder;
    final OrderResultActivity activity;

    OrderResultHomeClickListener(OrderResultActivity$$ViewBinder binder, OrderResultActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * The view argument is ignored. Every click that passes the debounce sends the user to the
     * home page through the activity.
     */
    @Override
    public void doClick(View view) {
        activity.toHomePage();
    }
}
