/*
 * Takes the single date picked in the search form's picker, writes its start into the search
 * condition, refreshes the date label and hides the picker; the end value is ignored.
 */
package com.privalio.android.train.fragment;

import com.privalio.android.fragment.DatePickerFragment;

import hirondelle.date4j.DateTime;

class DatePickedListener implements DatePickerFragment.DateRangeListener {
    final TrainSearchFragment searchFragment;

    DatePickedListener(TrainSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onRangeChosen(DateTime start, DateTime end) {
        searchFragment.conditionModel.departDate = start;
        searchFragment.updateDateText();
        // Runs after the model update because hideDatePicker re-selects conditionModel.departDate
        // in the picker.
        searchFragment.hideDatePicker();
    }
}
