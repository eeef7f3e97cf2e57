/*
 * Describes one bookable cabin sub-class of a flight. It holds adult and child fares, taxes, fuel
 * and service fees, plus the seat quantity and discount, and is keyed by guid and miutripguid.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 航班的一个舱位及其价格。
 */
public class FlightClassModel implements Serializable {
    public String flight;
    public String takeOffDate;
    public String dPortCode;
    public String aPortCode;
    public String flightClass;
    public String subClass;
    public int airType;
    public int OTAType;
    public String guid;
    public String miutripguid;
    public int quantity;
    /**
     * Prices are floats, so sums of fares and fees can carry rounding error.
     */
    public float discount;
    public float adultPrice;
    public float adultStandardPrice;
    public float adultTax;
    public float adultOilFee;
    public float childPrice;
    public float childStandardPrice;
    public float childTax;
    public float childOilFee;
    public float serverFee;
    /** 退改签规则文本，查过一次后保存 */
    public String changeRuleText;
}
