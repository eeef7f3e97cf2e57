/*
 * Paged order-detail query by user and corp, where pageIndex and pageCount select the page and
 * status, isNotTravel or orderId narrow it.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 分页查询机票订单详情列表。
 */
public class GetFlightOrderListRequest extends CacheableRequest {
    public String uId;
    public int corpId;
    public int pageIndex;
    public int pageCount;
    public String status;
    public boolean isNotTravel;
    public String orderId; // 只查这一张订单
}
