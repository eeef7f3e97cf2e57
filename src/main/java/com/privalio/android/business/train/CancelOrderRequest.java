/*
 * Request that cancels a train order by orderId, with a free-text reason.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CacheableRequest;

/**
 * 取消火车票订单的请求。
 */
public class CancelOrderRequest extends CacheableRequest {
    public String orderId;
    public String reason;
}
