/*
 * Fetches hotel order details either by orderId or by status, paged with page and pageSize.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询酒店订单详情，可按订单号或状态
 */
public class GetHotelOrdersRequest extends CacheableRequest {
    public String orderId;
    public int status;
    public int page;
    public int pageSize;
}
