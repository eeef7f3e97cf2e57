/*
 * Click listener built by the settings view binder that opens the language change flow through the
 * activity's changeLanguage. The DebouncingOnClickListener base drops rapid repeat taps.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserSettingsChangeLanguageClickListener
        extends DebouncingOnClickListener {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity$$ViewBinder outer;
    final UserSettingsActivity activity;

    UserSettingsChangeLanguageClickListener(UserSettingsActivity$$ViewBinder o,
                                            UserSettingsActivity a) {
        this.outer = o;
        activity = a;
    }

    @Override
    public void doClick(View view) {
        activity.changeLanguage();
    }
}
