/*
 * Debounced click handler for the search screen. Each click the base class accepts is forwarded to
 * the activity's submit1.
 */
package com.privalio.android.train.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchSubmit1Click extends DebouncingOnClickListener
{
    final TrainSearchActivity$$ViewBinder binder;
    final TrainSearchActivity activity;

    SearchSubmit1Click(TrainSearchActivity$$ViewBinder binder, TrainSearchActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit1();
    }
}
