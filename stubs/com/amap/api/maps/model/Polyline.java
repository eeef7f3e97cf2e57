package com.amap.api.maps.model;

/**
 * Stand-in for a line on the map (the vendor's renderer is not served): its settings.
 */
public class Polyline {
    final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
