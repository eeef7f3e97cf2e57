package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for a camera change of the vendor's map (not served): a new zoom level or a new centre
 * (the other one is kept).
 */
public class CameraUpdate {
    final float zoom;
    final LatLng target;

    CameraUpdate(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
