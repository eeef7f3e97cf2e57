/*
 * Approval lookup by approvalId, with shortLinkType sent alongside as a second integer.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询一条审批单
 */
public class GetApprovalInfoRequest extends CacheableRequest {
    public int approvalId;
    public int shortLinkType;
}
