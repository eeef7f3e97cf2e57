/*
 * Hotel counterpart of ApprovalInfoSubscriber: the loaded approval info is stored on
 * HotelApprovalDetailActivity, loading is dismissed, the details are shown and the views are
 * refreshed, in that order.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.account.GetApprovalInfoResponse;

import rx.functions.Action1;

class HotelApprovalInfoSubscriber implements Action1<GetApprovalInfoResponse> {

	private final HotelApprovalDetailActivity activity;

	HotelApprovalInfoSubscriber(HotelApprovalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(GetApprovalInfoResponse getApprovalInfoResponse) {
		onApprovalInfoLoaded(getApprovalInfoResponse);
	}

	public void onApprovalInfoLoaded(GetApprovalInfoResponse result) {
		// A null result throws here before loading is dismissed.
		activity.setApprovalInfo(result.approvalInfo);
		activity.dismissLoading();
		activity.showApprovalDetails(result.approvalInfo);
		activity.refreshViews();
	}
}
