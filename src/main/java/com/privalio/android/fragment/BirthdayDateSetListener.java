/*
 * Turns the date picked in the birthday dialog into a zero-padded year-month-day string, then
 * stores it on the passenger form and shows it there.
 */
package com.privalio.android.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final UserAddPassengerFragment owner;

    BirthdayDateSetListener(UserAddPassengerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker monthPicker, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are 0-based, so this makes them 1-based. Picking March gives 2, which
        // becomes 3 and then "03", so year 1985, month 2, day 7 yields "1985-03-07".
        monthOfYear++;
        String monthStr = "";

        if (monthOfYear >= 10) {
            monthStr += monthOfYear;
        } else
            monthStr = "0" + monthOfYear;

        String dayStr = "";
        if (dayOfMonth < 10) {
            dayStr = "0";
        }
        dayStr += dayOfMonth;
        // Later replaced in validateInput, either from the birthday text or from the ID number.
        owner.birthday = year + "-" + monthStr + "-" + dayStr;
        owner.birthdayText.setText(owner.birthday);
    }
}
