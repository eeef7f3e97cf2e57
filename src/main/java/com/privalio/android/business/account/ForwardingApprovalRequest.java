package com.privalio.android.business.account;

import com.privalio.android.api.CacheableRequest;

/**
 * 转交审批
 */
public class ForwardingApprovalRequest extends CacheableRequest {
}
