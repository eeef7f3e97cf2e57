/*
 * Identifies the fare to check by miutripGuid, flight, sub-class, route and departure date.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 预订前核对某舱位是否还能按此价格出票。
 */
public class CanSellPriceTicketRequest extends CacheableRequest {
    public String miutripGuid;
    public String flight;
    public String subClass;
    /** 出发机场三字码与到达机场三字码直接相连 */
    public String airport;
    public String departDate;
}
