/*
 * Request naming the car order whose driver and vehicle details are wanted.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询订单司机信息的请求。
 */
public class GetDriverByOrderIdRequest extends CacheableRequest {
    public String orderId;
}
