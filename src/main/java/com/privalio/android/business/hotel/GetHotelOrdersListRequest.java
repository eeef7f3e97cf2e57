/*
 * Requests one page of the user's hotel orders by page and pageSize.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CacheableRequest;

/**
 * 分页查询我的酒店订单
 */
public class GetHotelOrdersListRequest extends CacheableRequest {
    public int page;
    public int pageSize;
}
