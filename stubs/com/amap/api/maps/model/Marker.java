package com.amap.api.maps.model;

/**
 * Stand-in for a marker on the map (the vendor's renderer is not served): its settings and
 * whether its info window (title and snippet) is open.
 */
public class Marker {
    final MarkerOptions options;
    boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
