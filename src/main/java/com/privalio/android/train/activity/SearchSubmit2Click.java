/*
 * Debounced click handler that calls the search activity's submit2. The base class drops repeated
 * clicks before doClick runs.
 */
package com.privalio.android.train.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchSubmit2Click extends DebouncingOnClickListener
{
    final TrainSearchActivity$$ViewBinder binder;
    final TrainSearchActivity activity;

    SearchSubmit2Click(TrainSearchActivity$$ViewBinder binder, TrainSearchActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit2();
    }
}
