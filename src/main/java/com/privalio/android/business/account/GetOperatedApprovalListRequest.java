/*
 * Paged query for processed approvals, with the same fields and paging rules as
 * GetApprovalListRequest.
 */
package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 分页查询已处理的审批单
 */
public class GetOperatedApprovalListRequest extends CacheableRequest {
    public int pageIndex; // 从 1 开始
    public String approvalType; // 只列这一种，如 "国内机票"；空为全部
}
