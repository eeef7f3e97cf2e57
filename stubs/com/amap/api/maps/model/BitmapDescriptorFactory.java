package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the map vendor's marker image factory (not served).
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
