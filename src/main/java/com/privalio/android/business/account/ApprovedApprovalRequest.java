package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 审批通过请求
 */
public class ApprovedApprovalRequest extends CacheableRequest {
}
