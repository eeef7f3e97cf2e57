/*
 * Success action for the approve request: the progress dialog passed in shows the approval_through
 * string as a success, the activity's mLayoutBtnLayout is hidden, and the activity status is set
 * to 1.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.account.ApprovedApprovalResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class HotelApproveSubscriber implements Action1<ApprovedApprovalResponse> {

	private final HotelApprovalDetailActivity activity;
	final ProgressDialogFragment dialogFragment;

	HotelApproveSubscriber(HotelApprovalDetailActivity activity,
			ProgressDialogFragment dialogFragment) {
		this.activity = activity;
		this.dialogFragment = dialogFragment;
	}

	@Override
	public void call(ApprovedApprovalResponse approvedApprovalResponse) {
		onApproveSucceeded(approvedApprovalResponse);
	}

	public void onApproveSucceeded(ApprovedApprovalResponse approvedApprovalResponse) {
		dialogFragment.showSuccess(activity.getString(R.string.approval_through));
		activity.mLayoutBtnLayout.setVisibility(View.GONE);
		// HotelRejectSubscriber sets 2 instead, so the value records which of the two actions
		// succeeded.
		activity.status = 1;
	}
}
