/*
 * Schedules a car pickup for an order, giving the time, terminal and flight number, all as
 * strings.
 */
package com.privalio.android.business.epark;

import com.privalio.android.api.CacheableRequest;

/**
 * 预约取车的请求。
 */
public class TakingCarRequest extends CacheableRequest {
    public String orderNumber;
    public String takingCarTime;
    public String terminalName;
    public String flightNumber;
}
