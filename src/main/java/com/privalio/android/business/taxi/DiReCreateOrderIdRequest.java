package com.privalio.android.business.taxi;

import com.privalio.android.api.CacheableRequest;

/**
 * 重新生成专车订单号的请求。
 */
public class DiReCreateOrderIdRequest extends CacheableRequest {
}
