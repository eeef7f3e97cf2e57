package com.amap.api.maps;

/**
 * Stand-in for a camera change of the vendor's map (not served): a new zoom level.
 */
public class CameraUpdate {
    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
