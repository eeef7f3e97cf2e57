/*
 * Forwards a click to the user info activity's reload, after butterknife's
 * DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoModifyReloadClickListener extends DebouncingOnClickListener {

    final UserInfoModifyActivity$$ViewBinder binder;
    final UserInfoModifyActivity activity;

    UserInfoModifyReloadClickListener(UserInfoModifyActivity$$ViewBinder binder, UserInfoModifyActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(android.view.View view) {
        activity.reload();
    }
}
