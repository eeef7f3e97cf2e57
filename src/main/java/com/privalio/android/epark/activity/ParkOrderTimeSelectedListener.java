/*
 * Applies a newly picked order time. It stores the date and time on the activity, shows them in
 * the parking-time text, and opens a non-cancelable progress dialog. It then starts the matching
 * modification request with that dialog.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.epark.fragment.ParkOrderTimeFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

class ParkOrderTimeSelectedListener implements ParkOrderTimeFragment.OnTimeSelectedListener {
    final ParkOrderResultActivity activity;

    ParkOrderTimeSelectedListener(ParkOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderTimeSelected(DateTime date, String timeString) {
        // These are stored first because both modify dismiss listeners read selectedDate and
        // selectedTime again after a successful change.
        activity.selectedDate = date;
        activity.selectedTime = timeString;
        activity.parkingTimeText.setText(DateUtils.formatDate(DateUtils.toDate(activity.selectedDate)) + " " + activity.selectedTime);
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage(activity.getResources().getString(R.string.change_order_time));
        dialogFragment.show(activity.getFragmentManager(), "");
        // A tag of 2 selects the taking-time change, and any other value, such as 1, selects the
        // parking-time change.
        if (activity.tag == 2) {
            activity.modifyTakingTime(dialogFragment);
        } else {
            activity.modifyParkingTime(dialogFragment);
        }
    }
}
