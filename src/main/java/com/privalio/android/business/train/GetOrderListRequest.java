/*
 * Train order list query: a page and its size, a date range, an order id, and pay and order status
 * filters. The dates, id and status filters are all strings.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CacheableRequest;

/**
 * 火车票订单列表的分页与筛选条件。
 */
public class GetOrderListRequest extends CacheableRequest {
    public int page;
    public int pageSize;
    public String startDate;
    public String endDate;
    public String id;
    public String payStatus;
    public String status;
}
