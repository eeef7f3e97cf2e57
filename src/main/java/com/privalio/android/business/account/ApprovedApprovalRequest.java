/*
 * Approval request body; forceSubmit defaults to false, so a submission is not forced unless the
 * caller sets it.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 审批通过请求
 */
public class ApprovedApprovalRequest extends CacheableRequest {
    public int approvalId;
    public String remark;
    public boolean forceSubmit; // 违规订单确认后再次提交
}
