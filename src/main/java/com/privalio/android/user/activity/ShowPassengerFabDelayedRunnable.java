/*
 * Makes the passenger screen's floating button visible again when run; 0 is View.VISIBLE.
 */
package com.privalio.android.user.activity;

class ShowPassengerFabDelayedRunnable implements Runnable {
    final UserPassengerActivity activity;

    ShowPassengerFabDelayedRunnable(UserPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mFloatingBtn.setVisibility(0);
    }
}
