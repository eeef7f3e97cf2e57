/*
 * Stores the string list received from an Rx source as the activity's approverList;
 * HotelApprovalSpinnerListener later indexes into that list to pick the selected approver.
 */
package com.privalio.android.user.activity;

import java.util.ArrayList;

import rx.functions.Action1;

class HotelApprovalListSubscriber implements Action1<ArrayList<String>> {

	private final HotelApprovalDetailActivity activity;

	HotelApprovalListSubscriber(HotelApprovalDetailActivity activity) {
		this.activity = activity;
	}

	public void call(ArrayList<String> approvalList) {
		setApproverList(approvalList);
	}

	public void setApproverList(ArrayList<String> result) {
		activity.approverList = result;
	}
}
