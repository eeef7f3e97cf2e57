/*
 * Hides the passenger screen's floating button when run; 8 is View.GONE, so the button also gives
 * up its layout space.
 */
package com.privalio.android.user.activity;

class HidePassengerFabDelayedRunnable implements Runnable {
    final UserPassengerActivity activity;

    HidePassengerFabDelayedRunnable(UserPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mFloatingBtn.setVisibility(8);
    }
}
