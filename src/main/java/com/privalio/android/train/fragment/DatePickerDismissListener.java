/*
 * Forwards the picker's dismiss callback to the TrainSearchFragment it was built with, which then
 * removes the picker.
 */
package com.privalio.android.train.fragment;

import com.privalio.android.fragment.DatePickerFragment;

/**
 * Hides the search form's date picker when it is dismissed without a choice.
 */
class DatePickerDismissListener implements DatePickerFragment.PickerDismissCallback {
    final TrainSearchFragment searchFragment;

    DatePickerDismissListener(TrainSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onDismiss() {
        searchFragment.hideDatePicker();
    }
}
