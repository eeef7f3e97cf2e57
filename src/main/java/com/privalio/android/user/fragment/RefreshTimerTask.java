/*
 * Timer task that runs on the Timer's thread and hands each tick to the fragment's refreshHandler
 * as a message.
 */
package com.privalio.android.user.fragment;

import android.os.Message;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
  final FlightApprovalOrderListFragment fragment;

  RefreshTimerTask(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    Message message = new Message();
    // Post-increment, so the first message carries the counter's starting value and the counter
    // moves on by one.
    message.what = fragment.timerTicks++;
    fragment.refreshHandler.sendMessage(message);
  }
}
