/*
 * Summarises one parking order for the order list. The status is given both as a numeric code and
 * as text, and the times and the amount are plain strings.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;

/**
 * 泊车订单列表中的一个订单。
 */
public class FindModel implements Serializable {
    public String orderNumber;
    public int statusCode;
    public String orderStatus; // 状态说明
    public String parkedAirport;
    public String terminal;
    public String parkedAppointment;
    public String takeCarAppointment;
    public String amount;
    public String created;
}
