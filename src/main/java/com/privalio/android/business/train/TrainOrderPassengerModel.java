/*
 * One passenger of a train order, with name, card type and number, and seat number.
 */
package com.privalio.android.business.train;

import java.io.Serializable;

/**
 * 火车票订单中的一位乘客。
 */
public class TrainOrderPassengerModel implements Serializable {
    public String orderID;
    public String passengerName;
    public String cardTypeNumber;
    public String seatNo;
    /** 已退票 */
    public boolean refunded;
}
