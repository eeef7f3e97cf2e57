/*
 * Describes one row in the list of change options: a row with isTitle set describes the flight,
 * and the other rows describe a cabin. Airline and Airport each nest only a short name and an
 * airport name.
 */
package com.privalio.android.business.flight;

import java.io.Serializable;

/**
 * 改签可选的航班或舱位（isTitle 为航班行）。
 */
public class FlightMModel implements Serializable {
    public String Flight;
    public Airline Airline;
    public String Guid;
    public int OTAType;
    /**
     * A field named Class is legal in Java despite sharing its name with java.lang.Class.
     */
    public String Class;
    public String SubClass;
    public String TakeOffDate;
    public String TakeOffTime;
    public String ArriveTime;
    public Airport DAirport;
    public String DPortCode;
    public String DPortBuilding;
    public Airport AAirport;
    public String APortCode;
    public String APortBuilding;
    public boolean isTitle;

    /** 航空公司 */
    public static class Airline implements Serializable {
        public String ShortName;
    }

    /** 机场 */
    public static class Airport implements Serializable {
        public String AirPortNewName;
    }
}
