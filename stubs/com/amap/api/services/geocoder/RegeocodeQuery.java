/*
 * Keeps a reverse-geocoding point, radius and coordinate type as given.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the map vendor's reverse-geocoding request (not served): the point, the radius in
 * metres within which a place is named, and the coordinate system (the stand-in's place list is
 * in the one the app asks for, "autonavi").
 */
public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;
    final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
