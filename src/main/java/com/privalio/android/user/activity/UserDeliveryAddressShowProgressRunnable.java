/*
 * Shows the delivery address activity's progress view when run; it is the counterpart of
 * UserDeliveryAddressHideProgressRunnable.
 */
package com.privalio.android.user.activity;

class UserDeliveryAddressShowProgressRunnable implements Runnable {

    final UserDeliveryAddressActivity activity;

    UserDeliveryAddressShowProgressRunnable(UserDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressView.setVisibility(android.view.View.VISIBLE);
    }
}
