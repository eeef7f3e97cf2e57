/*
 * Turns a picked date into a zero-padded year-month-day string, stores it on the passenger
 * fragment and shows it in the birthday text.
 */
package com.privalio.android.flight.booking;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    final ModifyPassengerFragment fragment;
    DatePickedListener(ModifyPassengerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so year 1990, month 0, day 5 becomes 1990-01-05.
        String month = (monthOfYear + 1) >= 10 ?  (monthOfYear + 1) + "" : "0" + (monthOfYear + 1);
        String day = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
        fragment.birthday = year + "-" + month + "-" + day;
        fragment.birthdayText.setText(fragment.birthday);
    }
}
