package com.amap.api.maps.model;

/**
 * Stand-in for the map vendor's map coordinate (not served): a latitude and longitude.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
