/*
 * Forwards broadcasts from the fragment's local broadcast manager: a serialized push model opens
 * the push dialog, and otherwise the plain msg string becomes an in-page notice.
 */
package com.privalio.android.home.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privalio.android.business.comm.YunBarPushModel;

class PushReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    PushReceiver(HomeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // With no PushModel extra, the msg extra is handed to handleMessage as it is.
        if (intent.getSerializableExtra("PushModel") != null) {
            fragment.showPushDialog((YunBarPushModel) intent.getSerializableExtra("PushModel"));
        } else {
            fragment.handleMessage(intent.getStringExtra("msg"));
        }
    }
}
