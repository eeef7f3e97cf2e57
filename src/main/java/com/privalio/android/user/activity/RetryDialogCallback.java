/*
 * Confirm callback for the retry dialog built by ApprovalErrorCallback; confirming sets the
 * activity's shouldRetry flag and then calls retryRequest, so the flag is already true when the
 * retry starts.
 */
package com.privalio.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class RetryDialogCallback implements UiHelper.ConfirmCallback{
    final ApprovalErrorCallback owner;

    RetryDialogCallback(ApprovalErrorCallback owner){
        this.owner = owner;
    }
    @Override
    public void onConfirm(MaterialDialog dialog) {
        owner.activity.shouldRetry = true;
        owner.activity.retryRequest();
    }

}
