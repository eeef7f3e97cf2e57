/*
 * Sets the activity's mFloatingBtn to visibility 0, View.VISIBLE, so the button is drawn and takes
 * layout space again.
 */
package com.privalio.android.user.activity;

class ShowPassengerFabRunnable implements Runnable {
    final UserPassengerActivity activity;

    ShowPassengerFabRunnable(UserPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mFloatingBtn.setVisibility(0);
    }
}
