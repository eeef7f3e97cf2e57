/*
 * Hides PickCarActivity's time picker when ParkTimeFragment reports that it has closed.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkTimeFragment;

class PickCarDismissListener implements ParkTimeFragment.OnCloseListener {
    final PickCarActivity activity;

    PickCarDismissListener(PickCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.hideTimePicker();
    }
}
