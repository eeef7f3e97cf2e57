/*
 * Forwards a click to the add card activity's saveCard with the clicked view, after butterknife's
 * DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserAddCardClickListener extends DebouncingOnClickListener {

    final UserAddCardActivity$$ViewBinder binder;
    final UserAddCardActivity activity;

    UserAddCardClickListener(UserAddCardActivity$$ViewBinder binder, UserAddCardActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(android.view.View view) {
        activity.saveCard(view);
    }
}
