/*
 * Cancels the hotel order orderId, giving the cancel reason as reasonId.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 取消酒店订单，reasonId 为取消原因
 */
public class CancelHotelOrderRequest extends CacheableRequest {
    public String orderId;
    public int reasonId;
}
