/*
 * Makes the airport form show the flight row and fill the address row as a destination. Both
 * setters store the text even before the view exists.
 */
package com.privalio.android.taxi.fragment;

/**
 * The pick-up tab: from the airport (and the flight landing there) to a destination.
 */
public class TaxiPicUpkAirportFragment extends AirportFormFragment {

    @Override
    boolean hasFlight() {
        return true;
    }

    public void setDestination(String destination) {
        setRow(ADDRESS, destination);
    }

    public void setFlight(String flight) {
        setRow(FLIGHT, flight);
    }
}
