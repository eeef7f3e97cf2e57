/*
 * ButterKnife click listener on the park order detail screen that forwards a debounced click to
 * the activity's callService method.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallServiceClickListener extends DebouncingOnClickListener {
    final ParkOrderDetailActivity$$ViewBinder binder;
    final ParkOrderDetailActivity target;

    CallServiceClickListener(ParkOrderDetailActivity$$ViewBinder parkOrderDetailActivity$$ViewBinder, ParkOrderDetailActivity parkOrderDetailActivity) {
        this.binder = parkOrderDetailActivity$$ViewBinder;
        this.target = parkOrderDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener lets only the first of several rapid clicks reach doClick, and
        // the view is unused.
        this.target.callService();
    }
}
