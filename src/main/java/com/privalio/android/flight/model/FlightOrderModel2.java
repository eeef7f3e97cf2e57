package com.privalio.android.flight.model;

import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

/**
 * The flight status search by route: the two cities and the date.
 */
public class FlightOrderModel2 {
    public FlightCityModel departCity;
    public FlightCityModel arriveCity;
    public FlightCityModel defaultDeparture = city("SHA", "上海", "Shanghai");
    public FlightCityModel defaultArrival = city("BJS", "北京", "Beijing");
    public DateTime departDate = DateUtils.today();
    public DateTime returnDate = departDate.plusDays(1);
    public boolean isSingleTrip = true;

    private static FlightCityModel city(String code, String name, String enName) {
        FlightCityModel city = new FlightCityModel();
        city.code = code;
        city.name = name;
        city.enName = enName;
        return city;
    }
}
