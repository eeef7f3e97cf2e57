/*
 * Short row for the hotel order list, holding id, status, date, hotel, room, stay dates, amount,
 * pending flag and a payment string.
 */
package com.privalio.android.business.hotel;

import java.io.Serializable;

/**
 * 订单列表中的一个酒店订单
 */
public class HotelOrdersListModel implements Serializable {
    public String orderId;
    public int status;
    public String orderDate;
    public String hotelName;
    public String roomTypeName;
    public int roomNumber;
    public String comeDate;
    public String leaveDate;
    public float amount;
    public boolean isExistPending;
    public String payString; // 支付字符，空表示不能支付
}
