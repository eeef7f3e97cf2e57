/*
 * Describes one flight in search results: airline, aircraft, dates and times, airports and
 * terminals, and stops. It also carries the fare fields of its lowest-price cabin directly, beside
 * the full cabin lists in subClasses, subClassesTemp and filterClasses.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 航班查询结果中的一个航班（含最低价舱位和全部舱位）。
 */
public class FlightListModel implements Serializable {
    public String flight;
    public String airlineCode;
    public String airlineName;
    public String airlineShortName;
    public String airShortName;
    public int airLineLogo;
    public String craftType;
    public String airCraftTypeString;
    public String airTypeNameString;
    public String takeOffDate;
    public String takeOffTime;
    /** 起飞时刻距零点的分钟数 */
    public int takeOffTimeMinute;
    public String arriveDate;
    public String arriveTime;
    public String flyTime;
    public String dAirport;
    public String dAirportShortName;
    public String dPortCode;
    public String dPortBuilding;
    public String aAirport;
    public String aAirportShortName;
    public String aPortCode;
    public String aPortBuilding;
    public int stopTimes;
    public StopFlightInfo stopFlightInfo;
    public String flightClass;
    public String subClass;
    public int OTAType;
    public String guid;
    public String miutripguid;
    public int quantity;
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
    /**
     * Keep subClassesTemp unchanged while filtering, or the full cabin list cannot be restored.
     */
    public ArrayList<FlightClassModel> subClasses;
    /** subClasses 的完整副本，舱位筛选后据此恢复 */
    public ArrayList<FlightClassModel> subClassesTemp;
    public ArrayList<FlightClassModel> filterClasses;
}
