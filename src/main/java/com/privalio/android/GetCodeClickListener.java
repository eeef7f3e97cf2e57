/*
 * Click handler for BusinessApplicationActivity. The debouncing base class passes only the first
 * of a rapid burst of clicks to doClick, which calls the activity's getCode().
 */
package com.privalio.android;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetCodeClickListener extends DebouncingOnClickListener {
    final BusinessApplicationActivity$$ViewBinder binder;
    final BusinessApplicationActivity activity;

    GetCodeClickListener(BusinessApplicationActivity$$ViewBinder binder, BusinessApplicationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.getCode();
    }
}
