/*
 * Broadcast receiver that hands the serializable "PushModel" extra of an incoming intent to the
 * activity's handlePush; an intent without that extra is ignored.
 */
package com.privalio.android.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privalio.android.business.comm.YunBarPushModel;

class HotelApprovalPushReceiver extends BroadcastReceiver {

	private final HotelApprovalDetailActivity activity;

	HotelApprovalPushReceiver(HotelApprovalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getSerializableExtra("PushModel") != null) {
			// The cast throws ClassCastException if the extra holds some other Serializable type.
			YunBarPushModel yunBarPushModel = (YunBarPushModel) intent
					.getSerializableExtra("PushModel");
			activity.handlePush(yunBarPushModel);
		}
	}
}
