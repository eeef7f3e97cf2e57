/*
 * Makes the airport form hide the flight row and fill the address row as the start.
 */
package com.privalio.android.taxi.fragment;

/**
 * The see-off tab: from a start address to the airport.
 */
public class TaxiSeeOffAirportFragment extends AirportFormFragment {

    @Override
    boolean hasFlight() {
        return false;
    }

    public void setStart(String start) {
        setRow(ADDRESS, start);
    }
}
