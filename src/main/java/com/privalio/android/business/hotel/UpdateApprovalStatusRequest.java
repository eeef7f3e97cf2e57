/*
 * Request that carries one approver's decision on a hotel approval form, identified by approvalID.
 * The two reject fields hold the reason and remark for a rejection.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 审批一张酒店审批单：operationType 1 通过，2 驳回
 */
public class UpdateApprovalStatusRequest extends CacheableRequest {
    public String approvalPersonUID;
    public int approvalID;
    public int operationType;
    public String rejectReason;
    public String rejectRemark;
}
