/*
 * Serializable value object for one passenger on a flight order: the name plus two integer codes
 * for approval and cost center.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 机票订单里的一位乘客。
 */
public class FlightOrderPassengerModel implements Serializable {
    public String passengerName;
    public int approvalType;
    public int costCenterID;
}
