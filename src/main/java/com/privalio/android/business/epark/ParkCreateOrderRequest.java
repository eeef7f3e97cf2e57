/*
 * Books airport parking. It gives the city, the airport code and name, the terminal, the flight
 * and car numbers, the parking time, and the cost center to charge, by both id and name.
 */
package com.privalio.android.business.epark;

import com.privalio.android.api.CacheableRequest;

/**
 * 新建泊车订单的请求。
 */
public class ParkCreateOrderRequest extends CacheableRequest {
    public String cityName;
    public String airportCode;
    public String airportName;
    public String terminalName;
    public String flightNumber;
    public String carNumber;
    public String parkingTime; // yyyy-MM-dd HH:mm
    public int costCenterId;
    public String costCenterName;
}
