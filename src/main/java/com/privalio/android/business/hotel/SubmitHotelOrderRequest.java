package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 提交酒店订单
 */
public class SubmitHotelOrderRequest extends CacheableRequest {
}
