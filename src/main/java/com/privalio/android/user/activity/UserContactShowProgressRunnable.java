/*
 * Shows the contact activity's progress view when run; it is the counterpart of
 * UserContactHideProgressRunnable.
 */
package com.privalio.android.user.activity;

class UserContactShowProgressRunnable implements Runnable {

    final UserContactActivity activity;

    UserContactShowProgressRunnable(UserContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressView.setVisibility(android.view.View.VISIBLE);
    }
}
