/*
 * Resets the month picker each time the year picker changes, so the earliest-month floor from
 * CardValidityDateFragment applies only to its starting year when that year is the current
 * calendar year.
 */
package com.privalio.android.hotel.fragment;

import android.widget.NumberPicker;

class ValidityYearChangeListener implements NumberPicker.OnValueChangeListener {

    final CardValidityDateFragment fragment;
    final NumberPicker monthPicker;

    /**
     * Instantiates a new Validity year change listener.
     *
     * @param CardValidityDateFragment the card validity date fragment
     * @param monthPicker              the month picker
     */
    ValidityYearChangeListener(CardValidityDateFragment CardValidityDateFragment, NumberPicker monthPicker) {
        this.fragment = CardValidityDateFragment;
        this.monthPicker = monthPicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The floor is applied only when the fragment's starting year is the calendar year and the
        // newly picked year is that same year; any other pick gets the full range of 1 to 12.
        if ((fragment.year == fragment.currentYear)
                && picker.getValue() == fragment.currentYear) {
            monthPicker.setMinValue(fragment.month);
            monthPicker.setMaxValue(12);
            // Both branches reset the value, so a month chosen before changing the year is
            // discarded.
            monthPicker.setValue(fragment.month);
        } else {
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            // For years other than the floor year, the month restarts at 1.
            monthPicker.setValue(1);
        }
    }
}
