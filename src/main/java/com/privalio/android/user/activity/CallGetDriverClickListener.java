/*
 * ButterKnife click listener on the park order detail screen that sends a debounced click to the
 * activity's callGetDriver method.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallGetDriverClickListener extends DebouncingOnClickListener {
    final ParkOrderDetailActivity$$ViewBinder binder;
    final ParkOrderDetailActivity target;

    CallGetDriverClickListener(ParkOrderDetailActivity$$ViewBinder parkOrderDetailActivity$$ViewBinder, ParkOrderDetailActivity parkOrderDetailActivity) {
        this.binder = parkOrderDetailActivity$$ViewBinder;
        this.target = parkOrderDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // Rapid repeat clicks are filtered out by DebouncingOnClickListener before doClick runs,
        // and the view argument is not read.
        this.target.callGetDriver();
    }
}
