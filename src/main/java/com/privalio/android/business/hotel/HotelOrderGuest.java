/*
 * One guest on an order, holding name, mobile, cost center and the isSend flag kept as a string.
 */
package com.privalio.android.business.hotel;

import java.io.Serializable;

/**
 * 订单中的一位入住人；isSend 为 "0" 表示发送预定短信
 */
public class HotelOrderGuest implements Serializable {
    public String userName;
    public String userMobile;
    public String costCenter;
    public String isSend;
}
