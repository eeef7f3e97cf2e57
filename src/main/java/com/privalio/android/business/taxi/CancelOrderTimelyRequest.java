package com.privalio.android.business.taxi;

import com.privalio.android.api.CacheableRequest;

/**
 * 取消专车订单的请求。
 */
public class CancelOrderTimelyRequest extends CacheableRequest {
}
