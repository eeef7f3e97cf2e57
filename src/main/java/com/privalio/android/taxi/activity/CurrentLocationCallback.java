/*
 * Turns a location fix from LocationHelper into a LatLonPoint and asks the fill-order activity to
 * reverse-geocode it.
 */
package com.privalio.android.taxi.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.privalio.android.helper.LocationHelper;

class CurrentLocationCallback implements LocationHelper.LocationCallback {
    final TaxiFillOrderActivity activity;

    CurrentLocationCallback(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated(AMapLocation location) {
        // Only latitude and longitude are passed on, and the rest of the fix is dropped.
        activity.reverseGeocode(new LatLonPoint(location.getLatitude(), location.getLongitude()));
    }
}
