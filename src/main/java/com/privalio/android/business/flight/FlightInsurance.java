/*
 * Records one insurance purchase for a route leg: the type, the number of copies and an integer
 * unit price.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 下单时乘客购买的一份保险（RouteIndex 1 去程，2 返程）。
 */
public class FlightInsurance implements Serializable {
    public int RouteIndex;
    public int InsuranceType;
    public int InsuranceNum;
    public int InsuranceUnitPrice;
}
