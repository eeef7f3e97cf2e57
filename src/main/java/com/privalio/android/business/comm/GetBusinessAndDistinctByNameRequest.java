/*
 * Asks for the business areas and districts of the city with id cityId.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询一个城市的商圈和行政区
 */
public class GetBusinessAndDistinctByNameRequest extends CacheableRequest {
    public int cityId;
}
