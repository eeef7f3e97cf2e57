/*
 * Broadcast receiver that forwards a push message to the fragment. When the intent carries a
 * "PushModel" serializable extra, it casts that extra to YunBarPushModel and passes it to
 * onPushReceived. Intents without the extra are ignored.
 */
package com.privalio.android.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privalio.android.business.comm.YunBarPushModel;

class PushMessageReceiver extends BroadcastReceiver {
  final FlightApprovalOrderListFragment fragment;

  PushMessageReceiver(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getSerializableExtra("PushModel") != null) {
      fragment.onPushReceived(
              (YunBarPushModel) intent.getSerializableExtra("PushModel"));
    }
  }
}
