/*
 * Paged request for train orders not yet travelled, given a page and a page size.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CacheableRequest;

/**
 * 未出行火车票订单的分页请求。
 */
public class GetNotTravelOrdersRequest extends CacheableRequest {
    public int page;
    public int pageSize;
}
