package com.privalio.android.user.activity;

import com.privalio.android.epark.fragment.TimeSelectFragment;

/**
 * A selected time is stored before the closed handling runs, so that handling sees the new value.
 */
class ParkOrderInputCallback implements TimeSelectFragment.OnTimeSelectedListener {
    final ParkOrderDetailActivity activity;

    ParkOrderInputCallback(ParkOrderDetailActivity parkOrderDetailActivity) {
        this.activity = parkOrderDetailActivity;
    }

    @Override
    public void onTimeSelected(String str) {
        this.activity.timeSelector.setSelectedTime(str);
        this.activity.handleParkTimeClosed();
    }
}
