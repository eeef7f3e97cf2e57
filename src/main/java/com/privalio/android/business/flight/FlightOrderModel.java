/*
 * Describes one flight order: the id, creation and order dates, countdown, status, amount and
 * payment text, and a cabin, airline, times and airports for display. It also holds full lists of
 * flights, passengers and changes, plus the delivery contact.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 一张机票订单（订单列表、行程和待审批用）。
 */
public class FlightOrderModel implements Serializable {
    public String id;
    public String createTime;
    public Date orderDate;
    public String orderDateStr;
    /** 剩余毫秒数 */
    public long countDown;
    /** 1 待支付 */
    public int status;
    /** 状态文字（与订单列表一致） */
    public String statusStr;
    /**
     * The amount is a double, unlike the float fares in FlightClassModel.
     */
    public double amount;
    public String payString;
    public String className;
    public String airLineName;
    public int airlogoResId;
    public String takeOffDate;
    public String takeOffTime;
    public String arriveDate;
    public String arriveTime;
    public String dAirPortName;
    public String aAirPortName;
    public ArrayList<OrderFlightModel> flights;
    public ArrayList<FlightOrderPassengerModel> passengers;
    public Contactor contactor;
    /** 改签记录 */
    public ArrayList<ChangeModel> changes;

    /** 订单的配送信息（deliverType -1 不配送，2 自取） */
    public static class Contactor implements Serializable {
        /**
         * When this is -1, the address fields below have nothing to deliver to.
         */
        public int deliverType;
        public int deliverStatus;
        public int deliverCity;
        public int deliverDistricts;
        public String deliverAddress;
        public String receiveName;
        public String receiveMobile;
        public String receivePhone;
    }
}
