/*
 * Changes the parking time of an order; the new time is sent as formatted text, not as a date
 * object.
 */
package com.privalio.android.business.epark;

import com.privalio.android.api.CacheableRequest;

/**
 * 修改泊车时间的请求。
 */
public class ModifyParkingTimeRequest extends CacheableRequest {
    public String orderNumber;
    public String parkingTime; // yyyy-MM-dd HH:mm
}
