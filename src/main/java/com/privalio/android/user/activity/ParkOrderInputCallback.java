/*
 * Time-picked listener for ParkTimeFragment: it writes the chosen text into the activity's
 * timeSelector and then runs the same close handling as ParkOrderDialogDismissCallback.
 */
package com.privalio.android.user.activity;

import com.privalio.android.epark.fragment.ParkTimeFragment;

class ParkOrderInputCallback implements ParkTimeFragment.OnTimeSelectedListener {
    final ParkOrderDetailActivity activity;

    ParkOrderInputCallback(ParkOrderDetailActivity parkOrderDetailActivity) {
        this.activity = parkOrderDetailActivity;
    }

    @Override
    public void onTimeSelected(String str) {
        this.activity.timeSelector.setTimeText(str);
        // The text is set before handleParkTimeClosed runs.
        this.activity.handleParkTimeClosed();
    }
}
