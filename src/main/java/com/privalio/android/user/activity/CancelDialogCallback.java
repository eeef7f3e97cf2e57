/*
 * Confirm callback for the OK dialog built by ApprovalErrorCallback; confirming only sets the
 * activity's shouldCancel flag and starts nothing itself.
 */
package com.privalio.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class CancelDialogCallback implements UiHelper.ConfirmCallback{
    final ApprovalErrorCallback owner;

    CancelDialogCallback(ApprovalErrorCallback owner){
        this.owner = owner;
    }
    @Override
    public void onConfirm(MaterialDialog dialog) {
        owner.activity.shouldCancel = true;
    }
}
