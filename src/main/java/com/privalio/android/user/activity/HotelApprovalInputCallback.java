/*
 * Confirm handler for the approve dialog: it copies the remark input into activity.remark, then
 * dismisses the dialog only when submitApprove returns true, leaving it open otherwise.
 */
package com.privalio.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.helper.UiHelper;

class HotelApprovalInputCallback implements UiHelper.ConfirmCallback {

	private final HotelApprovalDetailActivity activity;

	HotelApprovalInputCallback(HotelApprovalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(MaterialDialog dialog) {
		activity.remark = activity.remarkInput.getText().toString();
		if (activity.submitApprove()) {
			dialog.dismiss();
		}
	}
}
