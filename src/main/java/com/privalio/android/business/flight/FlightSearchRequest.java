/*
 * Request fields for a flight search by departure city, arrival city and date, optionally narrowed
 * by airline and class.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 按城市和日期查询航班。
 */
public class FlightSearchRequest extends CacheableRequest {
    public String DepartCity;
    public String ArriveCity;
    public String DepartDate;
    public String Airline;
    public String ClassNo;
    /** S 单程，D 往返 */
    public String FlightWay;
}
