/*
 * Forwards ParkTimeFragment's close event to the result activity's closeTimePicker. The activity
 * decides how the time picker is removed.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkTimeFragment;

class ParkOrderSimpleConfirmListener implements ParkTimeFragment.OnCloseListener {
    final ParkOrderResultActivity activity;

    ParkOrderSimpleConfirmListener(ParkOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.closeTimePicker();
    }
}
