/*
 * When the date picker is dismissed, asks the activity to close it, the same call
 * HotelListDateRangeListener makes once a range is chosen.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.DatePickerFragment.PickerDismissCallback;

class HotelListDateRangeCallback implements PickerDismissCallback {

    final HotelListActivity activity;


    HotelListDateRangeCallback(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDismiss() {
        activity.closeDatePicker();
    }

}
