/*
 * Close listener for the ParkTimeFragment picker that tells the activity through
 * handleParkTimeClosed that the picker has closed.
 */
package com.privalio.android.user.activity;

import com.privalio.android.epark.fragment.ParkTimeFragment;

class ParkOrderDialogDismissCallback implements ParkTimeFragment.OnCloseListener {
    final ParkOrderDetailActivity activity;

    ParkOrderDialogDismissCallback(ParkOrderDetailActivity parkOrderDetailActivity) {
        this.activity = parkOrderDetailActivity;
    }

    @Override
    public void onClose() {
        this.activity.handleParkTimeClosed();
    }
}
