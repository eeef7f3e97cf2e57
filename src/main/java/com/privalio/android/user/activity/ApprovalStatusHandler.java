/*
 * Reloads the held activity's approval detail, by its current approvalID, whenever a message's
 * what value is a multiple of 30.
 */
package com.privalio.android.user.activity;

import android.os.Handler;
import android.os.Message;

class ApprovalStatusHandler extends Handler {
    final ApprovalDetailActivity activity;

    ApprovalStatusHandler(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // For example, what values 0, 30 and 60 trigger a reload; 31 does nothing.
        if (msg.what % 30 == 0) {
            this.activity.loadApprovalDetail(this.activity.approval.approvalID);
        }
    }
}
