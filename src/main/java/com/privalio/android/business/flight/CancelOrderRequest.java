/*
 * Cancels flight order orderId and sends the user's reason as text.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 取消机票订单。
 */
public class CancelOrderRequest extends CacheableRequest {
    public String orderId;
    public String reason;
}
