/*
 * Success callback for the approval-info request. The raw RxJava item is cast to
 * GetApprovalInfoResponse, and its approvalInfo is stored on the owning ApprovalService, which is
 * where loadApprovalInfo reads it.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.account.GetApprovalInfoResponse;

import rx.functions.Action1;

class ApprovalInfoSuccessAction implements Action1 {
    final ApprovalService service;

    ApprovalInfoSuccessAction(ApprovalService s) {
        service = s;
    }

    @Override
    public void call(Object o) {
        onApprovalInfoLoaded((GetApprovalInfoResponse) o);
    }

    public void onApprovalInfoLoaded(GetApprovalInfoResponse o) {
        service.approvalInfo = o.approvalInfo;
    }
}
