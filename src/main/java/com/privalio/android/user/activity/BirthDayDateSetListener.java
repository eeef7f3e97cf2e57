/*
 * Turns a date picked in a DatePickerDialog into a year-month-day string joined by dashes, stores
 * it in the activity's birthday field and shows it in mBirthDay.
 */
package com.privalio.android.user.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthDayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final UserInfoModifyActivity activity;

    BirthDayDateSetListener(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at zero, so one is added. Month and day are then padded to two
        // digits and the year is used as given; for example, year 1990, monthOfYear 2 and day 5
        // give "1990-03-05".
        int month = monthOfYear + 1;
        String sMonth = "";
        if (month >= 10) {
            sMonth = sMonth + month;
        } else {
            sMonth = sMonth + "0" + month;
        }
        String sDay = "";
        if (dayOfMonth < 10) {
            sDay = sDay + "0" + dayOfMonth;
        } else {
            sDay = sDay + dayOfMonth;
        }
        this.activity.birthday = year + "-" + sMonth + "-" + sDay;
        this.activity.mBirthDay.setText(this.activity.birthday);
    }
}
