/*
 * Wraps the approval endpoints. searchApproval returns the flight API observable untouched.
 * loadApprovalInfo subscribes with this package's success and error actions and then returns the
 * package-private approvalInfo field. The success action writes that field; the error action
 * leaves it unchanged.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.business.account.GetApprovalInfoRequest;
import com.privalio.android.business.flight.ApprovalSearchRequest;
import com.privalio.android.business.flight.ApprovalSearchResponse;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.flight.api.FlightApi;

import rx.Observable;

public class ApprovalService {

    public int approvalCount;
    ApprovalDTO approvalInfo;

    public ApprovalService() {

    }

    public Observable<ApprovalSearchResponse> searchApproval(ApprovalSearchRequest searchRequest) {
        return FlightApi.searchApprovals(searchRequest);
    }

    public ApprovalDTO loadApprovalInfo(int approvalID) {
        GetApprovalInfoRequest getApprovalInfoRequest = new GetApprovalInfoRequest();
        getApprovalInfoRequest.approvalId = approvalID;
        getApprovalInfoRequest.shortLinkType = 9;
        BusinessApi.getApprovalInfo(getApprovalInfoRequest)
                .subscribe(new ApprovalInfoSuccessAction(this), new ApprovalInfoErrorAction(this));
        return approvalInfo;
    }
}
