/*
 * ButterKnife click listener on the park order detail screen that forwards a debounced click to
 * the activity's cancelBtn method.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelBtnClickListener extends DebouncingOnClickListener {
    final ParkOrderDetailActivity$$ViewBinder binder;
    final ParkOrderDetailActivity target;

    CancelBtnClickListener(ParkOrderDetailActivity$$ViewBinder parkOrderDetailActivity$$ViewBinder, ParkOrderDetailActivity parkOrderDetailActivity) {
        this.binder = parkOrderDetailActivity$$ViewBinder;
        this.target = parkOrderDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // Rapid repeat taps are filtered by DebouncingOnClickListener, so cancelBtn is not called
        // twice for one quick double tap.
        this.target.cancelBtn();
    }
}
