/*
 * Records the order date and time slot chosen in ParkOrderTimeFragment on ParkingActivity. It
 * shows them in the park-time label and hides the fragment.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkOrderTimeFragment;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

class OrderTimeListener implements ParkOrderTimeFragment.OnTimeSelectedListener {
    final ParkingActivity activity;

    OrderTimeListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderTimeSelected(DateTime dateTime, String s) {
        activity.orderDate = dateTime;
        activity.selectedTime = s;
        // The label is the formatted date, one space, then the raw time string s. Both values are
        // stored first, so the label reads from the activity fields.
        activity.parkTimeText
                .setText(DateUtils.formatDate(DateUtils.toDate(activity.orderDate)) + " " + activity.selectedTime);
        activity.hideOrderTimeFragment();
    }
}
