package com.privalio.android.user.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handles poll ticks and reloads the approval info on every 30th tick.
 */
class HotelApprovalPollHandler extends Handler {

	private final HotelApprovalDetailActivity activity;

	HotelApprovalPollHandler(HotelApprovalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Reloads only on ticks 0, 30, 60 and so on, so the first tick triggers a load at once.
		if (msg.what % 30 == 0) {
			activity.loadApprovalInfo(activity.approvalDetail.approvalID);
		}
	}
}
