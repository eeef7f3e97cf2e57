package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the vendor's camera change factory (not served).
 */
public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom, null);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(-1, target);
    }
}
