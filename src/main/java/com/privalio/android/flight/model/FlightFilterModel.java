/*
 * Plain mutable filter state for the flight list, starting with no airlines chosen and cabin type
 * 1.
 */
package com.privalio.android.flight.model;

import com.privalio.android.business.flight.AirLineModel;

import java.util.ArrayList;

/**
 * The flight list filter: the chosen airlines (none = all) and the cabin type (1 all, 2 economy,
 * 3 business and first).
 */
public class FlightFilterModel {
    public ArrayList<AirLineModel> selectedAirlines = new ArrayList<>();
    public int cabinType = 1;
}
