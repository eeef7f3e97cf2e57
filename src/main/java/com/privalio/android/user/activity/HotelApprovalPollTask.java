/*
 * Timer task that sends each tick, numbered by the activity's pollCount, to the activity's
 * pollHandler.
 */
package com.privalio.android.user.activity;

import android.os.Message;

import java.util.TimerTask;

class HotelApprovalPollTask extends TimerTask {

	private final HotelApprovalDetailActivity activity;

	HotelApprovalPollTask(HotelApprovalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		// The post-increment sends the old count, so ticks carry 0, 1, 2 and so on, and the
		// handler reloads approval info on 0, 30, 60 and so on.
		message.what = activity.pollCount++;
		activity.pollHandler.sendMessage(message);
	}
}
