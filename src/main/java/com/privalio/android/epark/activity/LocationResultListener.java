/*
 * Matches the device's location to one of ParkingActivity's cities. Location updates stop once a
 * city is set or the fix fails.
 */
package com.privalio.android.epark.activity;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.privalio.android.R;
import com.privalio.android.business.epark.CityModel;
import com.privalio.android.helper.LocationHelper;
import com.privalio.android.helper.UiHelper;

class LocationResultListener implements LocationHelper.LocationCallback{
    final ParkingActivity activity;

    LocationResultListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated(AMapLocation aMapLocation) {
        // An address that is empty or shorter than three characters counts as a failed fix. A
        // snackbar reports it and location updates stop.
        if(TextUtils.isEmpty(aMapLocation.getAddress())
                                || aMapLocation.getAddress().length() < 3) {
            UiHelper.showSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content), activity.getString(R.string.hotel_location_failed));
            activity.locationHelper.stop();
        } else {
            String city = "";
            // The province name is used when the fix has no city.
            if (TextUtils.isEmpty(aMapLocation.getCity())) {
                city = aMapLocation.getProvince();
            } else {
                city = aMapLocation.getCity();
            }
            for (CityModel model : activity.cities) {
                // Only the first two characters are compared, so a located name "Abcd" matches a
                // city model named "Ab". Since the loop does not break, the last match wins.
                if (city.substring(0, 2).equals(model.cityName)) {
                    activity.selectedCity = model;
                }
            }
        }
        // Updates also stop when an earlier callback already set the city, even if this fix
        // matched nothing.
        if(activity.selectedCity != null) {
            activity.locationHelper.stop();
        }
    }
}
