/*
 * Sends an approver's decision on approval approvalID. The rejectReason and rejectRemark fields
 * carry the grounds and matter when the decision is a rejection.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 审批人通过或驳回一条机票审批（operationType 1 通过，2 驳回）。
 */
public class ApprovalOperateRequest extends CacheableRequest {
    public String approvalPersonUID;
    public int approvalID;
    public String ignore;
    public int operationType;
    public String rejectReason;
    public String rejectRemark;
}
