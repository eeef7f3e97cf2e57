/*
 * Used both ways: a query fills flightNo and takeOffDate, and the reply adds stopItem with the
 * stop city.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 一个经停航班的经停信息（查询时只填航班号和日期）。
 */
public class StopFlightInfo implements Serializable {
    public String flightNo;
    public String takeOffDate;
    public StopItem stopItem;

    /** 经停地 */
    public static class StopItem implements Serializable {
        public String city;
    }
}
