/*
 * Click listener built by the settings view binder that starts the activity's checkUpdate. The
 * DebouncingOnClickListener base filters rapid repeat clicks, so one quick double tap sends one
 * check.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserSettingsCheckUpdateClickListener
        extends DebouncingOnClickListener {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity$$ViewBinder outer;
    final UserSettingsActivity activity;

    UserSettingsCheckUpdateClickListener(UserSettingsActivity$$ViewBinder o,
                                         UserSettingsActivity a) {
        this.outer = o;
        activity = a;
    }

    @Override
    public void doClick(View view) {
        activity.checkUpdate();
    }
}
