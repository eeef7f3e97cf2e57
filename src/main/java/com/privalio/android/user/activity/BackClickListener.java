/*
 * ButterKnife click listener for the park order detail screen that forwards a debounced click to
 * the activity's back method.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final ParkOrderDetailActivity$$ViewBinder binder;
    final ParkOrderDetailActivity target;

    BackClickListener(ParkOrderDetailActivity$$ViewBinder parkOrderDetailActivity$$ViewBinder, ParkOrderDetailActivity parkOrderDetailActivity) {
        this.binder = parkOrderDetailActivity$$ViewBinder;
        this.target = parkOrderDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener ignores repeat clicks in quick succession before it calls
        // doClick, and the clicked view is not used.
        this.target.back();
    }
}
