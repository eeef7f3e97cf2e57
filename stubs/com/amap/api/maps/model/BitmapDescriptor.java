package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the map vendor's marker image (not served): holds the bitmap a marker shows.
 */
public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
