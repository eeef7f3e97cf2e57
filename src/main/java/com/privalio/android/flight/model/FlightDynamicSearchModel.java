/*
 * Mutable state of the route status search. It starts with today as the departure date, the next
 * day as the return date, a single trip, and Shanghai and Beijing as default cities.
 */
package com.privalio.android.flight.model;

import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

/**
 * The flight status search by route: the two cities and the date.
 */
public class FlightDynamicSearchModel {
    public FlightCityModel departCity;
    public FlightCityModel arriveCity;
    public FlightCityModel defaultDeparture = FlightFilter.city("SHA", "上海", "Shanghai");
    public FlightCityModel defaultArrival = FlightFilter.city("BJS", "北京", "Beijing");
    public DateTime departDate = DateUtils.today();
    /**
     * Computed once from departDate at construction; later changes to departDate don't move it.
     */
    public DateTime returnDate = departDate.plusDays(1);
    public boolean isSingleTrip = true;
}
