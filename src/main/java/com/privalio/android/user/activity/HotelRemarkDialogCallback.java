/*
 * Button handler for the reject remark dialog: negative dismisses it, and positive copies the
 * typed remark into activity.remark, then asks submitReject whether the dialog may close.
 */
package com.privalio.android.user.activity;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

class HotelRemarkDialogCallback extends MaterialDialog.ButtonCallback {
	final HotelApprovalDetailActivity activity;
	final EditText remarkText;

	HotelRemarkDialogCallback(HotelApprovalDetailActivity activity, EditText remarkText) {
		this.activity = activity;
		this.remarkText = remarkText;
	}

	public void onNegative(MaterialDialog dialog) {
		super.onNegative(dialog);
		dialog.dismiss();
	}

	public void onPositive(MaterialDialog dialog) {
		// The dialog stays open while submitReject refuses the input.
		super.onPositive(dialog);
		// The remark is written to the activity before submitReject runs, so the field holds the
		// latest text even when the submission is refused.
		activity.remark = remarkText.getText().toString();
		if (activity.submitReject()) {
			dialog.dismiss();
		}
	}
}
