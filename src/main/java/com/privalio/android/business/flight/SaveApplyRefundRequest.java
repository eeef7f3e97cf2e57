package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 申请退票。
 */
public class SaveApplyRefundRequest extends CacheableRequest {
}
