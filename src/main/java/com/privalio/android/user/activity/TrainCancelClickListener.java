/*
 * Forwards a click, with the clicked view, to the train order activity's cancel. The
 * DebouncingOnClickListener base ignores rapid repeat taps, so the cancel flow starts once.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrainCancelClickListener extends DebouncingOnClickListener {
    final TrainOrderDetailActivity$$ViewBinder binder;
    final TrainOrderDetailActivity target;

    TrainCancelClickListener(TrainOrderDetailActivity$$ViewBinder binder, TrainOrderDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.cancel(view);
    }
}
