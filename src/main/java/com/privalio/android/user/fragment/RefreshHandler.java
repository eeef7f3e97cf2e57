/*
 * Handler that turns timer ticks into list refreshes. Each message's what field holds a tick count
 * from RefreshTimerTask.
 */
package com.privalio.android.user.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 定时刷新申请单列表
 */
class RefreshHandler extends Handler {
  final FlightApprovalOrderListFragment fragment;

  RefreshHandler(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    // Ticks 0, 30 and 60 call autoRefresh, while ticks 1 to 29 do nothing.
    if (msg.what % 30 == 0) {
      fragment.autoRefresh();
    }
  }
}
