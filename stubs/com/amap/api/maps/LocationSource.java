package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the vendor's map location source (not served): the listener a source hands each
 * position to.
 */
public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
