/*
 * Runs when the parking-time success dialog closes: it marks the time as modified, rewrites the
 * matching detail item with the new date and time, then refreshes the list adapter and the other
 * views.
 */
package com.privalio.android.user.activity;

import android.content.DialogInterface;

import com.privalio.android.epark.model.ParkDetailItem;
import com.privalio.android.util.DateUtils;

class ModifyParkingTimeDismissListener implements DialogInterface.OnDismissListener {
    final ModifyParkingTimeCallback callback;

    ModifyParkingTimeDismissListener(ModifyParkingTimeCallback modifyParkingTimeCallback) {
        this.callback = modifyParkingTimeCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.callback.activity.timeModified = true;
        for (ParkDetailItem parkDetailItem : this.callback.activity.detailItems) {
            // Only items whose title equals this literal are changed, and the literal comes first
            // so a null title gives false instead of an exception.
            if ("预约泊车时间".equals(parkDetailItem.title)) {
                // getCarDate is parsed and reformatted by DateUtils, joined to getCarTime with a
                // space, and the result goes through formatTime.
                parkDetailItem.info = this.callback.activity.formatTime(DateUtils.formatDate(DateUtils.parseDate(this.callback.activity.getCarDate)) + " " + this.callback.activity.getCarTime);
            }
        }
        // The items were changed in place, so the adapter must be told before the list shows the
        // new value.
        this.callback.activity.adapter.notifyDataSetChanged();
        this.callback.activity.updateViews();
    }
}
