package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.DatePickerFragment;

/**
 * Closes the detail date picker on dismiss.
 */
class DetailCalendarCancelListener implements DatePickerFragment.PickerDismissCallback {

    final HotelDetailActivity activity;

    DetailCalendarCancelListener(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.hideDatePicker();
    }
}
