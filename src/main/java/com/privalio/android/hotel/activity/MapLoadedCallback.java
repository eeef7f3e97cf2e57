/*
 * Map-loaded callback that adds a single marker at the point given at construction. The marker
 * uses the big marker drawable and the activity's title, and its info window is opened at once.
 */
package com.privalio.android.hotel.activity;

import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.privalio.android.R;

class MapLoadedCallback  implements AMap.OnMapLoadedListener {

    final HotelMapDetailActivity activity;
    final LatLng point;

    MapLoadedCallback(HotelMapDetailActivity activity, LatLng point){
        this.activity=activity;
        this.point=point;
    }

    @Override
    public void onMapLoaded() {
        // The drawable is decoded into a new bitmap on each call.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_marker_big));
        // Anchor 0.5, 0.5 centres the icon on the point; the empty snippet leaves only the title
        // in the info window, and the marker cannot be dragged.
        activity.aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(bitmap)
                .position(point)
                .title(activity.title)
                .snippet("")
                .draggable(false))
                .showInfoWindow();
    }
}
