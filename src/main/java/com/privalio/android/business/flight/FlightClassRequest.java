/*
 * Asks for all cabins of one flight, giving its number, class, cities, dates, arrival time,
 * airline and trip type.
 */
package com.privalio.android.business.flight;

import com.privalio.android.api.CacheableRequest;

/**
 * 查询一个航班的全部舱位。
 */
public class FlightClassRequest extends CacheableRequest {
    public String flight;
    public String classNo;
    public String departCity;
    public String arriveCity;
    public String departDate;
    public String arriveDate;
    public String arriveTime;
    public String airLine;
    /** S 单程，D 往返 */
    public String flightWay;
}
