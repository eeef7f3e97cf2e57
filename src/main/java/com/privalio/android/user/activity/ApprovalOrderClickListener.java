/*
 * Opens the flight order detail screen for a clicked order, marked as an approval view, with the
 * order ID taken from the clicked view's tag.
 */
package com.privalio.android.user.activity;

import android.content.Intent;
import android.view.View;

class ApprovalOrderClickListener implements View.OnClickListener {
    /**
     * Hold a reference to outer class
     */
    final ApprovalDetailActivity activity;

    ApprovalOrderClickListener(ApprovalDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when the detail has no orders; the result comes back with request
        // code 200.
        if (activity.detail.orderList.size() != 0) {
            String orderId = (String) v.getTag();
            Intent intent = new Intent();
            intent.putExtra("isApproval",true);
            intent.putExtra("orderId",orderId);
            intent.setClass(activity, FlightOrderDetailActivity.class);
            activity.startActivityForResult(intent,200);
        }
    }
}
