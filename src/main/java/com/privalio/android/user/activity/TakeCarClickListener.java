/*
 * ButterKnife click listener on the park order detail screen that forwards a debounced click to
 * the activity's takeCar method.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakeCarClickListener extends DebouncingOnClickListener {
    final ParkOrderDetailActivity$$ViewBinder binder;
    final ParkOrderDetailActivity target;

    TakeCarClickListener(ParkOrderDetailActivity$$ViewBinder parkOrderDetailActivity$$ViewBinder, ParkOrderDetailActivity parkOrderDetailActivity) {
        this.binder = parkOrderDetailActivity$$ViewBinder;
        this.target = parkOrderDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // Rapid repeat taps are dropped by DebouncingOnClickListener, and the view argument is
        // unused.
        this.target.takeCar();
    }
}
