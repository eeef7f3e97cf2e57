/*
 * Paged query for the car orders of one customer phone and payment status. sig carries the request
 * signature.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CacheableRequest;

/**
 * 专车订单列表的分页请求（带签名）。
 */
public class OrderListRequest extends CacheableRequest {
    public String tpCustomerPhone;
    public int orderPayStatus;
    public int pageIndex;
    public int pageSize;
    public String sig;
    public String orderId; // 只查这一张订单
}
