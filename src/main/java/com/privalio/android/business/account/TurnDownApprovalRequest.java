/*
 * Rejection body naming the approval by approvalId, with the remark as free text.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 驳回审批
 */
public class TurnDownApprovalRequest extends CacheableRequest {
    public int approvalId;
    public String remark; // 驳回原因
}
