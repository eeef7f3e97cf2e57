/*
 * Handles a location fix on the search screen, in one of two ways depending on whether a city has
 * been located yet.
 */
package com.privalio.android.hotel.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.privalio.android.helper.LocationHelper;

class SearchLocationCallback implements LocationHelper.LocationCallback {

    final HotelSearchActivity activity;

    SearchLocationCallback(HotelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated(AMapLocation location) {
        // Without a located city, this starts an asynchronous reverse-geocode query within 300
        // meters of the fix, in AMap coordinates ("autonavi"); its result does not come back
        // through this method. Once a city is known, only the address text is updated.
        if (activity.locatedCity == null) {
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 300.0F, "autonavi");
            activity.geocodeSearch.getFromLocationAsyn(query);
        } else {
            activity.locationAddress.setText(location.getAddress());
        }
    }
}
