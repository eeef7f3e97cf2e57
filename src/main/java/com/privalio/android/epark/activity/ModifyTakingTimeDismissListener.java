/*
 * After the success dialog closes, this shows the newly chosen date and time on the result
 * activity and then asks it to refresh the order.
 */
package com.privalio.android.epark.activity;

import android.content.DialogInterface;

import com.privalio.android.util.DateUtils;

class ModifyTakingTimeDismissListener implements DialogInterface.OnDismissListener {
    final ModifyTakingTimeCallback modifyTakingTimeCallback;

    ModifyTakingTimeDismissListener(ModifyTakingTimeCallback modifyTakingTimeCallback) {
        this.modifyTakingTimeCallback = modifyTakingTimeCallback;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        // The date and time come from fields that ParkOrderTimeSelectedListener set before the
        // request started, not from the response.
        modifyTakingTimeCallback.activity.showOrderTime(DateUtils.formatDate(DateUtils.toDate(modifyTakingTimeCallback.activity.selectedDate)), modifyTakingTimeCallback.activity.selectedTime);
        modifyTakingTimeCallback.activity.refreshOrder();
    }
}
