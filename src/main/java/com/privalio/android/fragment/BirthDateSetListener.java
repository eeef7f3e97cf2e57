/*
 * Turns the date picked in the picker dialog into a year-month-day string joined by dashes, stores
 * it as the edit fragment's birthday and shows it in the birthday text.
 */
package com.privalio.android.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    final PassengerEditFragment fragment;

    BirthDateSetListener(PassengerEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String date;
        // The picker's month is zero-based, so January arrives as 0 and is stored as 1.
        month += 1;
        if (month >= 10) {
            date = "" + month;
        } else {
            date = "0" + month;
        }
        // Single digits get a leading zero: year 1990, picker month 2 and day 5 give 1990-03-05.
        if (day < 10) {
            date += "-0" + day;
        } else {
            date += "-" + day;
        }
        fragment.birthday = "" + year + "-" + date;
        fragment.birthdayText.setText(fragment.birthday);
    }
}
