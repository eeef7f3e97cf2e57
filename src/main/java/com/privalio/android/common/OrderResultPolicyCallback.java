/*
 * Applies a policy check result from PayManager to the order result screen. It stores the approval
 * and cost flags on the activity, then shows or hides the payment and corporate payment layouts.
 * On failure it shows the message in a dialog.
 */
package com.privalio.android.common;

import android.view.View;

import com.privalio.android.helper.UiHelper;
import com.privalio.android.pay.PayManager;

class OrderResultPolicyCallback implements PayManager.PayResultCallback {
    final OrderResultActivity activity;

    OrderResultPolicyCallback(OrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(boolean pass, boolean needCost, String message) {
        // Both flags are written on every result, pass or fail, so they always hold the most
        // recent check.
        activity.approvalChecked = pass;
        activity.corpPayChecked = needCost;
        if (pass) {
            // For example, pass=true with needCost=false hides corpPayLayout but still shows
            // payLayout. With pass=false both stay hidden or unchanged, apart from payLayout,
            // which is hidden.
            if (needCost) {
                activity.corpPayLayout.setVisibility(View.VISIBLE);
            } else {
                activity.corpPayLayout.setVisibility(View.GONE);
            }
            activity.payLayout.setVisibility(View.VISIBLE);
        } else {
            UiHelper.showOkDialog(activity, message).show();
            activity.payLayout.setVisibility(View.GONE);
        }
        // Runs on both branches, after the layouts have been set.
        activity.updateTimeView();
    }
}
