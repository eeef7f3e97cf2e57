/*
 * Hides PickCarActivity's date picker when ParkDatePickFragment reports that it was closed.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.epark.fragment.ParkDatePickFragment;

class PickDatePickerDismissListener implements ParkDatePickFragment.OnCloseListener {
    final PickCarActivity activity;

    PickDatePickerDismissListener(PickCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.hideDatePicker();
    }
}
