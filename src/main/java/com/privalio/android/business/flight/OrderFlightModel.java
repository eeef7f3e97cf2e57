/*
 * One flight leg of an order, holding flight, cabin, times, airports and price as text, its
 * refund, cDate and transfer rules, and three rCof groups that record breaches of travel policy.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 机票订单里的一段航班（含违反差旅标准的记录）。
 */
public class OrderFlightModel implements Serializable {
    public String flight;
    public String airLineCode;
    public String flightClass;
    public String subClass;
    /** yyyy-MM-dd HH:mm */
    public String takeOffTime;
    public String arriveTime;
    /** 形如 /Date(毫秒)/ */
    public String adtk;
    public String dCityName;
    public String dPortName;
    public String departAirportBuilding;
    public String aCityName;
    public String aPortName;
    public String arriveAirportBuilding;
    public double price;
    /** 折扣，末尾带一个单位字 */
    public String privceRate;
    public String refund;
    public String cDate;
    public String transfer;
    /**
     * Each rCof group pairs a value with a code and a remark, for days, price and rate in turn.
     */
    public int rCofDays;
    public String rCofDaysCode;
    public String rCofDaysRemark;
    public double rCofPrice;
    public String rCofPriceCode;
    public String rCofPriceRemark;
    public String rCofRate;
    public String rCofRateCode;
    public String rCofRateRemark;
}
