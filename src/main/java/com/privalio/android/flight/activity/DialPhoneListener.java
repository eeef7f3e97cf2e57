/*
 * On confirm, opens the phone dialer with the corporate service number filled in; ACTION_DIAL only
 * shows the dialer, so no call permission is needed.
 */
package com.privalio.android.flight.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.helper.UiHelper;

class DialPhoneListener implements UiHelper.ConfirmCallback {

	final Activity activity;

	DialPhoneListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(MaterialDialog dialog) {
		// The number is read from CorpUtils at the moment of confirmation, not when the listener
		// is built.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CorpUtils.getServicePhone(activity.getApplicationContext())));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
