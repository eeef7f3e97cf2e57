/*
 * Closes the search screen's calendar fragment, through hideCalendarFragment, when the date picker
 * is dismissed without a choice.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.DatePickerFragment;

class CalendarCancelListener implements DatePickerFragment.PickerDismissCallback {

    final HotelSearchActivity activity;

    CalendarCancelListener(HotelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.hideCalendarFragment();
    }
}
