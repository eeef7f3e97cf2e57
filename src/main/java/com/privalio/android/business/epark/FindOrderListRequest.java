/*
 * Requests one page of parking orders: pageIndex selects the page, and pageSize sets how many
 * orders each page holds.
 */
package com.privalio.android.business.epark;

import com.privalio.android.api.CacheableRequest;

/**
 * 泊车订单列表的分页请求。
 */
public class FindOrderListRequest extends CacheableRequest {
    public int pageIndex;
    public int pageSize;
}
