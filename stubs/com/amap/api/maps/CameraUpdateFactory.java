package com.amap.api.maps;

/**
 * Stand-in for the vendor's camera change factory (not served).
 */
public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
