/*
 * Lists the approvals of one approver, filtered by a status string and an integer business type.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询某审批人待审批的机票审批单。
 */
public class ApprovalSearchRequest extends CacheableRequest {
    public String approvalPersonUID;
    public String approvalStatus;
    public int businessType;
}
