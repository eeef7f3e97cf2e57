/*
 * Posts a message to the approval detail activity's handler each time the timer fires, so the
 * handler's thread sees every tick.
 */
package com.privalio.android.user.activity;

import android.os.Message;

import java.util.TimerTask;

class ApprovalDetailRefreshTask extends TimerTask {

    final ApprovalDetailActivity activity;

    ApprovalDetailRefreshTask(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // The count is read before it is incremented, so each run sends the value the previous run
        // left behind.
        msg.what = activity.refreshCount++;
        activity.handler.sendMessage(msg);
    }
}
