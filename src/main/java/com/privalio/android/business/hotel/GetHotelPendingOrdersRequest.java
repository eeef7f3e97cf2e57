package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询未出行的酒店订单
 */
public class GetHotelPendingOrdersRequest extends CacheableRequest {
}
