/*
 * Debounced click handler that asks the login activity to showDialog for each accepted click,
 * whatever view raised it.
 */
package com.privalio.android;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginShowDialogClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginShowDialogClickListener(final LoginActivity$$ViewBinder binder,
                                 final LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Repeated taps that the debouncing base class filters out never reach this call.
        activity.showDialog();
    }
}
