package com.privalio.android;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced click handler that submits the activity's form.
 */
class SubmitClickListener extends DebouncingOnClickListener {
    final BusinessApplicationActivity$$ViewBinder binder;
    final BusinessApplicationActivity activity;

    SubmitClickListener(BusinessApplicationActivity$$ViewBinder binder, BusinessApplicationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit();
    }
}
