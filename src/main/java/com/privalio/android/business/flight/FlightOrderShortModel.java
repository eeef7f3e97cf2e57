/*
 * Plain serializable row of the flight order list, holding order id and status, route, cabin,
 * times as display text, price, a pending flag and the payment string.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 机票订单列表的一行。
 */
public class FlightOrderShortModel implements Serializable {
    public String orderId;
    /** 1 待支付 */
    public int status;
    public String statusStr;
    public boolean isExistPending;
    public String airLineName;
    public String FlightNum;
    public String className;
    public String subCalss;
    public String dCityName;
    public String aCityName;
    /** yyyy-MM-dd HH:mm */
    public String takeOffTimeStr;
    public String arrivalTimeStr;
    public double parPrice;
    public String payString; // 支付字符，空表示不能支付
}
