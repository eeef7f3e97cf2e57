/*
 * Receives the range chosen in the date picker but uses only its start. It stores the start in
 * hopeDate, shows it in hopeDateTV using the given format pattern, then calls refreshView. The
 * second date is ignored.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.DatePickerFragment;

import hirondelle.date4j.DateTime;

class FlightDateSelectListener implements DatePickerFragment.DateRangeListener {

    final FlightApplyChangeActivity activity;

    FlightDateSelectListener(FlightApplyChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChosen(DateTime dateTime, DateTime dateTime2) {
        activity.hopeDate=dateTime;
        activity.hopeDateTV.setText(dateTime.format("YYYY\u5e74MM\u6708DD\u65e5"));
        activity.refreshView();
    }
}
