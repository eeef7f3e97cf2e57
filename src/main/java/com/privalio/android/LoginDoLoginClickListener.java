/*
 * Debounced click handler that starts the login activity's doLogin for each accepted click,
 * without reading the clicked view.
 */
package com.privalio.android;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginDoLoginClickListener extends DebouncingOnClickListener {
    /**
     * The binder and the activity are both kept from construction, and only the activity is called
     * on a click.
     */
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginDoLoginClickListener(final LoginActivity$$ViewBinder binder,
                              final LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.doLogin();
    }
}
