/*
 * Stores a picked check-in and check-out range in the search screen's searchCondition. The date
 * views are refreshed after both fields are written, and then the calendar closes.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.DatePickerFragment;

import hirondelle.date4j.DateTime;

class DateRangeSelectListener implements DatePickerFragment.DateRangeListener {

    final HotelSearchActivity activity;

    DateRangeSelectListener(HotelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChosen(DateTime begin, DateTime end) {
        activity.searchCondition.checkInDate = begin;
        activity.searchCondition.checkOutDate = end;
        activity.updateDateViews();
        activity.hideCalendarFragment();
    }
}
