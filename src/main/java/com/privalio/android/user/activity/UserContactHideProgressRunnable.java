/*
 * Hides the contact activity's progress view when run; it is the counterpart of
 * UserContactShowProgressRunnable.
 */
package com.privalio.android.user.activity;

class UserContactHideProgressRunnable implements Runnable {

    final UserContactActivity activity;

    UserContactHideProgressRunnable(UserContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressView.setVisibility(android.view.View.GONE);
    }
}
