/*
 * Applies a new date range on the hotel detail screen. The condition gets both dates and the night
 * count, and the date text updates. The room list is then hidden and a loading fragment tagged
 * "GET_ROOM_TYPE" appears in the room-type area before the picker closes.
 */
package com.privalio.android.hotel.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.privalio.android.R;
import com.privalio.android.fragment.DatePickerFragment;

import hirondelle.date4j.DateTime;

class DetailDateRangeListener implements DatePickerFragment.DateRangeListener {

    final HotelDetailActivity activity;

    DetailDateRangeListener(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChosen(DateTime begin, DateTime end) {
        activity.condition.checkInDate = begin;
        activity.condition.checkOutDate = end;
        // numDaysFrom counts the days from begin to end, so a check-out two days after check-in
        // gives stayDays 2.
        activity.condition.stayDays = begin.numDaysFrom(end);
        activity.updateDateText();

        activity.roomLinearLayout.setVisibility(View.GONE);
        activity.showLoadingFragment(R.id.room_type_loading, "GET_ROOM_TYPE", ContextCompat.getColor(activity.getApplicationContext(), R.color.hotel_normal_color));
        activity.hideDatePicker();
    }
}
