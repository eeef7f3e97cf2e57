/*
 * Forwards a click, with the clicked view, to the train order activity's payTrain. The
 * DebouncingOnClickListener base ignores rapid repeat taps, so one tap starts one payment attempt.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrainPayClickListener extends DebouncingOnClickListener {
    final TrainOrderDetailActivity$$ViewBinder binder;
    final TrainOrderDetailActivity target;

    TrainPayClickListener(TrainOrderDetailActivity$$ViewBinder binder, TrainOrderDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.payTrain(view);
    }
}
