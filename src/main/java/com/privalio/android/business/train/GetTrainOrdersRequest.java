/*
 * Paged train order query filtered by status, or narrowed to a single order by orderId.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CacheableRequest;

/**
 * 按状态分页查询火车票订单的请求。
 */
public class GetTrainOrdersRequest extends CacheableRequest {
    public int page;
    public int pageSize;
    public String status;
    public String orderId; // 只查这一张订单
}
