/*
 * Location callback for TaxiPickAirportActivity that turns a fix into a search-API LatLonPoint,
 * the type onLocationPoint takes, keeping only latitude and longitude.
 */
package com.privalio.android.taxi.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.privalio.android.helper.LocationHelper;

/**
 * Passes the located latitude and longitude to the activity as a LatLonPoint.
 */
class PickAirportLocationCallback implements LocationHelper.LocationCallback {
    final TaxiPickAirportActivity activity;

    PickAirportLocationCallback(TaxiPickAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated(AMapLocation aMapLocation) {
        activity.onLocationPoint(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
    }
}
