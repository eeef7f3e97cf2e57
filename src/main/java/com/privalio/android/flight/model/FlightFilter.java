/*
 * One shared, serializable holder of the booking in progress. getInstance creates it on first use
 * and then always returns the same object, so every screen reads and writes the same fields.
 * Defaults are Shanghai to Beijing, today to tomorrow, one-way. city builds the default city
 * models and is also used by FlightDynamicSearchModel.
 */
package com.privalio.android.flight.model;

import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

import java.io.Serializable;

/**
 * The flight booking in progress, shared by the flight screens: route, dates, trip kind, and the
 * travel type and policy flags chosen when a class is booked.
 */
public class FlightFilter implements Serializable {
    private static FlightFilter instance;

    public FlightCityModel departCity;
    public FlightCityModel arriveCity;
    public FlightCityModel defaultDepartCity = city("SHA", "上海", "Shanghai");
    public FlightCityModel defaultReturnCity = city("BJS", "北京", "Beijing");
    public DateTime departDate = DateUtils.today();
    /**
     * Set from departDate when the object is made; it doesn't follow later changes to departDate.
     */
    public DateTime returnDate = departDate.plusDays(1);
    /** 单程 */
    public boolean singleWay = true;

    /** 因公出行 */
    public boolean corpOrder;
    /** 为自己预订 */
    public boolean selfBooking;
    /** 出行人有差旅政策 */
    public boolean hasPolicy;
    /** 政策的几个标志，"T"/"F" */
    public String isFltBooking;
    public String isNeedFltRC;
    public String insuranceRc;
    public String policyText;
    /** 起飞前后一小时内的最低价，用于政策检查 */
    public int lowestPrice;

    public static FlightFilter getInstance() {
        // Nothing is built until the first call; every later call returns that same object.
        if (instance == null) {
            instance = new FlightFilter();
        }
        return instance;
    }

    static FlightCityModel city(String code, String name, String enName) {
        FlightCityModel city = new FlightCityModel();
        city.code = code;
        city.name = name;
        city.enName = enName;
        return city;
    }
}
