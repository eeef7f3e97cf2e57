/*
 * Click handler that the activity's ButterKnife view binder sets up. DebouncingOnClickListener
 * drops clicks that come too close together, and each click that gets through calls the activity's
 * call() method.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecentOrderRefreshClickListener extends DebouncingOnClickListener {
    final UserRecentOrderActivity$$ViewBinder binder;
    final UserRecentOrderActivity activity;

    RecentOrderRefreshClickListener(UserRecentOrderActivity$$ViewBinder binder, UserRecentOrderActivity userRecentOrderActivity) {
        this.binder = binder;
        this.activity = userRecentOrderActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.call();
    }
}
