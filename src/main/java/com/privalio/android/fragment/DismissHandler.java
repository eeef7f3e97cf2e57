/*
 * Listener for the flight approval progress dialog: whenever that dialog is dismissed, it resets
 * the chosen reject reason and removes the item from the schedule list.
 */
package com.privalio.android.fragment;

import android.content.DialogInterface;

import com.privalio.android.user.model.ScheduleItemViewModel;

class DismissHandler implements DialogInterface.OnDismissListener {

    final ScheduleFragment fragment;
    final ScheduleItemViewModel model;

    DismissHandler(ScheduleFragment scheduleFragment, ScheduleItemViewModel scheduleItemViewModel) {
        this.fragment = scheduleFragment;
        this.model = scheduleItemViewModel;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing to empty makes the next rejection pick a reason again, because
        // checkReasonSelected treats an empty string like null.
        fragment.selectedReason = "";
        fragment.removeItem(model);
    }

}
