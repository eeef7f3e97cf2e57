/*
 * Applies a place picked from the search results to the booking activity. It leaves search mode
 * and stores the place as pickup or drop-off, depending on fromMode. It also writes the place's
 * text into the matching address view, and asks the activity to plan a route once both places are
 * set.
 */
package com.privalio.android.taxi.activity;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.taxi.adapter.PoiSearchDialog;

class BookingPoiSelectListener implements PoiSearchDialog.PoiSelectListener {
    final TaxiBookingActivity activity;

    BookingPoiSelectListener(TaxiBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSelected(PoiItem poi) {
        //选中了poi地点
        activity.inSearchMode = false;
        // Hiding the result list and showing the fill-order button restores the normal booking
        // layout, whichever mode was active.
        activity.mLayoutSearchList.setVisibility(View.GONE);
        activity.toFillOrderButton.setVisibility(View.VISIBLE);
        if (activity.fromMode) {
            activity.mTvFromAddress.setText(poi.toString());
            activity.fromPoi = poi;
            //如果中心圆点可见就移动地图中心
            if (activity.mImageViewCenter.getVisibility() == View.VISIBLE) {
                activity.moveMapCamera(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()));
            }
        } else {
            // A drop-off selection never moves the map camera; only pickup selections can.
            activity.toPoi = poi;
            activity.mTvToAddress.setText(poi.toString());
        }
        //隐藏输入法
        UiHelper.hideKeyboard(activity.mEditSearchView);
        // Forces the options menu to be recreated now that inSearchMode has been cleared.
        activity.invalidateOptionsMenu();
        //如果上下车点都选了，就开始规划路线，否则就等选择。
        if(activity.fromPoi != null && activity.toPoi != null) {
            activity.startRoute();
        }
        activity.getSupportActionBar().setTitle(activity.getString(R.string.use_car));
    }
}
