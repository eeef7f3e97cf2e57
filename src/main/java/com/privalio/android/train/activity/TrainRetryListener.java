/*
 * When the date picker reports it was dismissed, closes it through the activity, the same step a
 * chosen range takes first.
 */
package com.privalio.android.train.activity;

import com.privalio.android.fragment.DatePickerFragment;

class TrainRetryListener implements DatePickerFragment.PickerDismissCallback {

    final TrainListActivity activity;

    TrainRetryListener(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.closeDatePicker();
    }
}
