/*
 * Forwards ParkDatePickFragment's close event to the result activity. All teardown of the date
 * picker is left to closeDatePicker.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkDatePickFragment;

class ParkOrderConfirmListener implements ParkDatePickFragment.OnCloseListener {
    final ParkOrderResultActivity activity;

    ParkOrderConfirmListener(ParkOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.closeDatePicker();
    }
}
