/*
 * Hides the delivery address activity's progress view when run; it is the counterpart of
 * UserDeliveryAddressShowProgressRunnable.
 */
package com.privalio.android.user.activity;

class UserDeliveryAddressHideProgressRunnable implements Runnable {

    final UserDeliveryAddressActivity activity;

    UserDeliveryAddressHideProgressRunnable(UserDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressView.setVisibility(android.view.View.GONE);
    }
}
