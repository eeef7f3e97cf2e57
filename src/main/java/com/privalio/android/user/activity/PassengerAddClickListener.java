/*
 * Click handler that the activity's ButterKnife view binder sets up. DebouncingOnClickListener
 * drops clicks that come too close together and passes the rest to doClick, which asks the
 * activity to add a passenger.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PassengerAddClickListener extends DebouncingOnClickListener {
    final UserPassengerActivity$$ViewBinder binder;
    final UserPassengerActivity activity;

    PassengerAddClickListener(UserPassengerActivity$$ViewBinder binder, UserPassengerActivity userPassengerActivity) {
        this.binder = binder;
        this.activity = userPassengerActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.addPassenger();
    }
}
