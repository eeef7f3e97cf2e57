/*
 * Confirm action of a MessageDialogFragment that asks the park order activity to reload its page
 * through refreshPage.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.MessageDialogFragment;

class ParkOrderRefreshCallback implements MessageDialogFragment.ConfirmCallback {
    final ParkOrderDetailActivity activity;

    ParkOrderRefreshCallback(ParkOrderDetailActivity parkOrderDetailActivity) {
        this.activity = parkOrderDetailActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.refreshPage();
    }
}
