/*
 * Callback for an animated AMap camera move. When the animation finishes it sets zoom level 14
 * without animation; a cancelled animation leaves the zoom unchanged.
 */
package com.privalio.android.taxi.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;

class MapZoomCallback implements AMap.CancelableCallback {
    final TaxiBookingActivity activity;

    MapZoomCallback(TaxiBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        //动画结束后缩放地图
        activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
    }

    @Override
    public void onCancel() {

    }
}
