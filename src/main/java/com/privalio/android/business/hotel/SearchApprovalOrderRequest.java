/*
 * Queries one approver's hotel approvals by status, paged with pageIndex and pageSize.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 分页查询一位审批人的酒店审批单
 */
public class SearchApprovalOrderRequest extends CacheableRequest {
    public String approvalPersonUID;
    public int approvalStatus;
    public int pageIndex;
    public int pageSize;
}
