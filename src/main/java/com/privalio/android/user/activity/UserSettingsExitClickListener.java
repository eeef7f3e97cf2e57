/*
 * Click listener built by the settings view binder that calls the activity's exit. The
 * DebouncingOnClickListener base filters rapid repeat clicks, so a double tap exits once.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserSettingsExitClickListener
        extends DebouncingOnClickListener {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity$$ViewBinder outer;
    final UserSettingsActivity activity;

    UserSettingsExitClickListener(UserSettingsActivity$$ViewBinder o,
                                  UserSettingsActivity a) {
        this.outer = o;
        activity = a;
    }

    @Override
    public void doClick(View view) {
        activity.exit();
    }
}
