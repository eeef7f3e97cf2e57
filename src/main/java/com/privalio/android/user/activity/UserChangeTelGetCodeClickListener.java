/*
 * Forwards a click to the phone change activity's getCode, after butterknife's
 * DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserChangeTelGetCodeClickListener extends DebouncingOnClickListener {

    final UserChangeTelNumberActivity$$ViewBinder binder;
    final UserChangeTelNumberActivity activity;

    UserChangeTelGetCodeClickListener(UserChangeTelNumberActivity$$ViewBinder binder, UserChangeTelNumberActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(android.view.View view) {
        activity.getCode();
    }
}
