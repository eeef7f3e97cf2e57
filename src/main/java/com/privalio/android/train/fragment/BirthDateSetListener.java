/*
 * Turns the date picked in a DatePickerDialog into a zero-padded year-month-day string, stores it
 * as the passenger fragment's birthday and shows it in the fragment's birthday view.
 */
package com.privalio.android.train.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TrainModifyPassengerFragment passengerFragment;

    BirthDateSetListener(TrainModifyPassengerFragment passengerFragment) {
        this.passengerFragment = passengerFragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        String month;
        String day;
        // DatePicker months are zero-based, so January arrives as 0; for example 1990, 0, 5
        // becomes 1990-01-05.
        monthOfYear += 1;
        if (monthOfYear >= 10) {
            month = monthOfYear + "";
        } else {
            month = "0" + monthOfYear;
        }
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = dayOfMonth + "";
        }
        passengerFragment.birthday = year + "-" + month + "-" + day;
        passengerFragment.birthdayView.setText(passengerFragment.birthday);
    }
}
