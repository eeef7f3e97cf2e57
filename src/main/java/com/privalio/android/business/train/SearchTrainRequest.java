/*
 * Train search request between two stations on one date.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CacheableRequest;

/**
 * 按出发、到达站与日期查询车次的请求。
 */
public class SearchTrainRequest extends CacheableRequest {
    public String fromCity;
    public String toCity;
    public String date;
}
