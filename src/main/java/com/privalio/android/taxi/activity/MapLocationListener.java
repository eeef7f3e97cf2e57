/*
 * Implements the AMap location-change listener for the booking activity. Its onLocationChanged
 * body is empty, so no received location changes any state.
 */
package com.privalio.android.taxi.activity;

import android.location.Location;

import com.amap.api.maps.LocationSource;

class MapLocationListener implements LocationSource.OnLocationChangedListener {
    final TaxiBookingActivity activity;

    MapLocationListener(TaxiBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
    }
}
