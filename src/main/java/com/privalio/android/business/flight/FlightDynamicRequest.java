/*
 * Queries flight status either by flight number fnum and date, or by route through dep and arr.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 按航班号和日期查询航班动态。
 */
public class FlightDynamicRequest extends CacheableRequest {
    public String fnum;
    public String date;
    /** 按航线查询时的出发、到达城市三字码 */
    public String dep;
    public String arr;
}
