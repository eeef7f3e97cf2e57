/*
 * Opens HotelOrderDetailActivity for the order whose id is stored as the clicked view's tag, with
 * isApproval set to true, and waits for a result under request code 200.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.view.View;

class HotelApprovalOrderClickListener implements View.OnClickListener {

	private final HotelApprovalDetailActivity activity;

	HotelApprovalOrderClickListener(HotelApprovalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing while the approval detail's orderList is empty.
		if (activity.approvalDetail.orderList.size() != 0) {
			String orderId;
			orderId = (String) v.getTag();
			Intent intent = new Intent();
			intent.putExtra("isApproval", true);
			intent.putExtra("orderId", orderId);
			intent.setClass(activity, HotelOrderDetailActivity.class);
			activity.startActivityForResult(intent, 200);
		}
	}
}
