/*
 * Stores a chosen check-in and check-out range in the search parameters and closes the picker. It
 * then refreshes the date and filter views and reloads the hotels.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.fragment.DatePickerFragment.DateRangeListener;
import hirondelle.date4j.DateTime;

class HotelListDateRangeListener implements DateRangeListener {

    final HotelListActivity activity;


    HotelListDateRangeListener(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRangeChosen(DateTime beginDate, DateTime endDate) {
        activity.searchParams.checkInDate = beginDate;
        activity.searchParams.checkOutDate = endDate;
        // stayDays is the count of days from check-in to check-out: the 3rd to the 5th gives 2.
        activity.searchParams.stayDays = beginDate.numDaysFrom(endDate);
        activity.closeDatePicker();

        activity.updateDateViews();
        activity.updateFilterViews();
        // The reload comes last, after all three date fields have been set.
        activity.refreshHotels();

    }

}
