/*
 * Debounced click handler that sends the login activity on to toApplication for each accepted
 * click; the view argument is not read.
 */
package com.privalio.android;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginToApplicationClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginToApplicationClickListener(final LoginActivity$$ViewBinder binder,
                                    final LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The debouncing base class decides whether a click reaches this method.
        activity.toApplication();
    }
}
