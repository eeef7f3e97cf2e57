/*
 * Changes an order's car pickup time, which is sent as text in the format given below.
 */
package com.privalio.android.business.epark;

import com.privalio.android.api.CacheableRequest;

/**
 * 修改取车时间的请求。
 */
public class ModifyTakingTimeRequest extends CacheableRequest {
    public String orderNumber;
    public String takingCarTime; // yyyy-MM-dd HH:mm
}
