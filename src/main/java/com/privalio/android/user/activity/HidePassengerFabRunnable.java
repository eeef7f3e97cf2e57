/*
 * Sets the activity's mFloatingBtn to visibility 8, View.GONE, so the button is neither drawn nor
 * laid out until it is made visible again.
 */
package com.privalio.android.user.activity;

class HidePassengerFabRunnable implements Runnable {
    final UserPassengerActivity activity;

    HidePassengerFabRunnable(UserPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mFloatingBtn.setVisibility(8);
    }
}
