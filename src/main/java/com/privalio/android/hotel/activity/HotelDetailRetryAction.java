/*
 * Reacts to the modify-check-in callback from ModifyCheckInDialogFragment by opening the
 * activity's date picker so new dates can be chosen.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.hotel.fragment.ModifyCheckInDialogFragment;

class HotelDetailRetryAction implements ModifyCheckInDialogFragment.OnModifyCheckInListener {
    final HotelDetailActivity activity;

    HotelDetailRetryAction(HotelDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onModifyCheckIn() {
        activity.showDatePicker();
    }
}
