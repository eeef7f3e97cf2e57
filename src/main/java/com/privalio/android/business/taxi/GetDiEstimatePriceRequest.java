/*
 * Price estimate request for a trip inside one city, from a start point to a destination, each
 * given as latitude and longitude doubles.
 */
package com.privalio.android.business.taxi;

import com.privalio.android.api.CacheableRequest;

/**
 * 专车预估价的请求。
 */
public class GetDiEstimatePriceRequest extends CacheableRequest {
    public int cityId;
    public double startLat;
    public double startLng;
    public double destLat;
    public double destLng;
    public int expenseType; // 1 使用成本中心, 2 不使用
}
