/*
 * Click listener built by the settings view binder that calls the activity's onBack. The
 * DebouncingOnClickListener base filters rapid repeat clicks, so a quick double tap triggers one
 * call.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserSettingsBackClickListener
        extends DebouncingOnClickListener {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity$$ViewBinder outer;
    final UserSettingsActivity activity;

    UserSettingsBackClickListener(UserSettingsActivity$$ViewBinder o,
                                  UserSettingsActivity a) {
        this.outer = o;
        activity = a;
    }

    @Override
    public void doClick(View view) {
        activity.onBack();
    }
}
