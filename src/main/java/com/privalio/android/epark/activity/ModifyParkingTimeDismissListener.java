/*
 * After the success dialog closes, this writes the chosen date and time into the order display and
 * asks the activity to refresh the order.
 */
package com.privalio.android.epark.activity;

import android.content.DialogInterface;

import com.privalio.android.util.DateUtils;

class ModifyParkingTimeDismissListener implements DialogInterface.OnDismissListener {
    final ModifyParkingTimeCallback modifyParkingTimeCallback;

    ModifyParkingTimeDismissListener(ModifyParkingTimeCallback modifyParkingTimeCallback) {
        this.modifyParkingTimeCallback = modifyParkingTimeCallback;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        // ParkOrderTimeSelectedListener stored selectedDate and selectedTime before starting the
        // request, so these are the values that were picked for it.
        modifyParkingTimeCallback.activity.showOrderTime(DateUtils.formatDate(DateUtils.toDate(modifyParkingTimeCallback.activity.selectedDate)), modifyParkingTimeCallback.activity.selectedTime);
        modifyParkingTimeCallback.activity.refreshOrder();
    }
}
