/*
 * Confirm handler for the approval input dialog. It copies the input view's text into the
 * activity, then closes the dialog only if validateInput accepts it, so invalid input keeps the
 * dialog open.
 */
package com.privalio.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class ApprovalInputDialogCallback implements UiHelper.ConfirmCallback {
    /**
     * Hold a reference to outer class
     */
    final ApprovalDetailActivity activity;

    ApprovalInputDialogCallback(ApprovalDetailActivity a) {
        activity = a;
    }

    @Override
    public void onConfirm(MaterialDialog materialDialog) {
        activity.inputText = activity.inputView.getText().toString();
        if (activity.validateInput()) {
            materialDialog.dismiss();
        }
    }
}
