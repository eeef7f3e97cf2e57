/*
 * Success action for the reject request: the progress dialog passed in shows the
 * reject_application string as a success, the activity's mLayoutBtnLayout is hidden, and status is
 * set to 2.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.account.TurnDownApprovalResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class HotelRejectSubscriber implements Action1<TurnDownApprovalResponse> {

	private final HotelApprovalDetailActivity activity;
	final ProgressDialogFragment dialogFragment;

	HotelRejectSubscriber(HotelApprovalDetailActivity hotelApprovalDetailActivity,
			ProgressDialogFragment dialogFragment) {
		this.activity = hotelApprovalDetailActivity;
		this.dialogFragment = dialogFragment;
	}

	@Override
	public void call(TurnDownApprovalResponse turnDownApprovalResponse) {
		onRejectSucceeded(turnDownApprovalResponse);
	}

	public void onRejectSucceeded(TurnDownApprovalResponse turnDownApprovalResponse) {

		// The turn-down response itself is not read; only the fact that it arrived matters.
		dialogFragment.showSuccess(activity.getString(R.string.reject_application));
		activity.mLayoutBtnLayout.setVisibility(View.GONE);
		// HotelApproveSubscriber uses 1 for the approve path, so the two outcomes stay
		// distinguishable.
		activity.status = 2;
	}
}
