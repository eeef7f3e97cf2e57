/*
 * Turns a reason chosen in CancelReasonDialogFragment into a cancellation of the hotel order.
 */
package com.privalio.android.user.activity;

import com.privalio.android.user.fragment.CancelReasonDialogFragment;

/**
 * Fired when a cancel reason is selected
 */
class HotelOrderPageSelectedListener implements CancelReasonDialogFragment.OnReasonSelectedListener {

    private final HotelOrderDetailActivity activity;

    HotelOrderPageSelectedListener(HotelOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReasonSelected(int reason) {
        // The reason is shifted up by one before cancelOrder, so index 0 is sent as 1 and index 2
        // as 3.
        activity.cancelOrder(reason + 1);
    }
}
