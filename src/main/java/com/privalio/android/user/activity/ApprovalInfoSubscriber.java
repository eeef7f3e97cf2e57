/*
 * Delivers a loaded approval-info response to ApprovalDetailActivity: call forwards to
 * onApprovalInfoLoaded, which stores the info, dismisses loading, shows the details and refreshes
 * the views, in that order.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.account.GetApprovalInfoResponse;

import rx.functions.Action1;

class ApprovalInfoSubscriber implements Action1<GetApprovalInfoResponse> {

    private final ApprovalDetailActivity activity;

    ApprovalInfoSubscriber(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GetApprovalInfoResponse getApprovalInfoResponse) {
        onApprovalInfoLoaded(getApprovalInfoResponse);
    }

    public void onApprovalInfoLoaded(GetApprovalInfoResponse result){
        // result.approvalInfo is read without a null check, so a null response throws here before
        // loading is dismissed.
        activity.setApprovalInfo(result.approvalInfo);
        activity.dismissLoading();
        activity.showApprovalDetails(result.approvalInfo);
        activity.refreshViews();
    }
}
