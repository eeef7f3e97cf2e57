/*
 * Button handler for the reject dialog: it closes the dialog, then sends the rejection on the
 * flight or hotel path.
 */
package com.privalio.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.user.model.ScheduleItemViewModel;

class RejectDialogCallback extends MaterialDialog.ButtonCallback {

    final ScheduleFragment fragment;
    final ScheduleItemViewModel model;

    RejectDialogCallback(ScheduleFragment scheduleFragment, ScheduleItemViewModel itemViewModel) {
        this.fragment = scheduleFragment;
        this.model = itemViewModel;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The dialog is dismissed before submitting. If no reason was chosen, the submit methods
        // return false after a snackbar, and the user must tap reject again.
        dialog.dismiss();
        // currentItem is not set here, because ActionHandler already assigned it before this
        // dialog opened.
        if (model.approvalItemModel != null) {
            fragment.submitApproval(model);
        } else {
            fragment.submitHotelApproval(model);
        }
    }
}
