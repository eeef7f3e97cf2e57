/*
 * Handles the two buttons of a MaterialDialog that asks for an approval remark: the positive
 * button copies the EditText text into the activity and calls submitRemark, and the negative
 * button just closes the dialog.
 */
package com.privalio.android.user.activity;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

class ApprovalRemarkDialogCallback extends MaterialDialog.ButtonCallback {
    final ApprovalDetailActivity activity;
    final EditText input;

    ApprovalRemarkDialogCallback(ApprovalDetailActivity approvalDetailActivity, EditText editText) {
        this.activity = approvalDetailActivity;
        this.input = editText;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        materialDialog.dismiss();
        // The remark is stored on the activity before submitRemark is called, and the dialog is
        // already dismissed whatever that call returns.
        this.activity.remark = this.input.getText().toString();
        if (this.activity.submitRemark()) {
            materialDialog.dismiss();
        }
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        materialDialog.dismiss();
    }
}
