package com.amap.api.location;

/**
 * Stand-in for the map vendor's location callback (not served): gets each fix of an
 * AMapLocationClient.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
