/*
 * Button handler for the approve confirmation dialog: it closes the dialog, then sends the flight
 * or hotel approval for the tapped item.
 */
package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.user.model.ScheduleItemViewModel;

class ApproveDialogCallback extends MaterialDialog.ButtonCallback {

    final ScheduleFragment fragment;
    final ScheduleItemViewModel model;

    ApproveDialogCallback(ScheduleFragment scheduleFragment, ScheduleItemViewModel itemViewModel) {
        this.fragment = scheduleFragment;
        this.model = itemViewModel;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        // currentItem is set here so that ForceApproveHandler can resubmit the same item later.
        // submitApproval itself uses approvalItem, which ActionHandler stored.
        if (model.approvalItemModel != null) {
            fragment.currentItem = model;
            fragment.submitApproval(model);
        } else {
            fragment.submitHotelApproval(model);
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
