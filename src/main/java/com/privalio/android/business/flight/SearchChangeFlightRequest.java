/*
 * Looks up change flights for orderId on the day given in mealtime.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 按订单查询某日可改签的航班。
 */
public class SearchChangeFlightRequest extends CacheableRequest {
    public String orderId;
    public String mealtime;
}
