/*
 * Forwards a broadcast that carries a serializable "PushModel" extra to
 * ApprovalDetailActivity.handlePushModel for the activity given at construction.
 */
package com.privalio.android.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privalio.android.business.comm.YunBarPushModel;

class ApprovalPushReceiver extends BroadcastReceiver {
    final ApprovalDetailActivity activity;

    ApprovalPushReceiver(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The null check stops a broadcast without this extra before the cast, so such broadcasts
        // are ignored.
        if (intent.getSerializableExtra("PushModel") != null) {
            ApprovalDetailActivity.handlePushModel(this.activity, (YunBarPushModel) intent.getSerializableExtra("PushModel"));
        }
    }
}
