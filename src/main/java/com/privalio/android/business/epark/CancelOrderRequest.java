/*
 * Identifies the parking order to cancel by its order number string.
 */
package com.privalio.android.business.epark;

import com.privalio.android.api.CacheableRequest;

/**
 * 取消泊车订单的请求。
 */
public class CancelOrderRequest extends CacheableRequest {
    public String orderNumber;
}
