package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询审批驳回原因列表。
 */
public class GetRejectReasonRequest extends CacheableRequest {
}
