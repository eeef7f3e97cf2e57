/*
 * Records the order date and time slot chosen in ParkOrderTimeFragment on PickCarActivity, shows
 * them in the pick-time label and hides the fragment.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkOrderTimeFragment;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

class PickTimeListener implements ParkOrderTimeFragment.OnTimeSelectedListener {
    final PickCarActivity activity;

    PickTimeListener(PickCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderTimeSelected(DateTime dateTime, String s) {
        activity.orderDate = dateTime;
        activity.selectedTime = s;
        // The label is the formatted date, one space, then the raw time string s.
        activity.pickTimeText
                .setText(DateUtils.formatDate(DateUtils.toDate(activity.orderDate)) + " " + activity.selectedTime);
        activity.hideOrderTimeFragment();
    }
}
