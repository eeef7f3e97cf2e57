/*
 * Request naming the car order whose current status is wanted.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询专车订单状态的请求。
 */
public class GetStatusByOrderIdRequest extends CacheableRequest {
    public String orderId;
}
