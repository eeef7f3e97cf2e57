package com.privalio.android.user.activity;

import com.privalio.android.epark.fragment.TimeSelectFragment;

/**
 * Closing the time picker without choosing a time still runs the same closed-state handling.
 */
class ParkOrderDialogDismissCallback implements TimeSelectFragment.OnCloseListener {
    final ParkOrderDetailActivity activity;

    ParkOrderDialogDismissCallback(ParkOrderDetailActivity parkOrderDetailActivity) {
        this.activity = parkOrderDetailActivity;
    }

    @Override
    public void onClose() {
        this.activity.handleParkTimeClosed();
    }
}
