/*
 * Shows one hotel on a map: its name as the toolbar title, its address under the map, and the
 * camera centred at zoom 16 on the coordinates from the launching intent. The MapView receives
 * each of the activity's lifecycle calls in turn (create with the saved state, resume, pause,
 * destroy), and a load listener is given the same point once the map is ready.
 */
package com.privalio.android.hotel.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;

/**
 * The hotel on a map: one marker titled with the hotel name at the "latitude"/"longitude" extras,
 * and the "address" extra below the map.
 */
public class HotelMapDetailActivity extends BaseActivity {

    MapView mapView;
    AMap aMap;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_map_layout);
        initToolbar();
        title = getIntent().getStringExtra("name");
        getSupportActionBar().setTitle(title);
        ((TextView) findViewById(R.id.map_text)).setText(getIntent().getStringExtra("address"));
        mapView = (MapView) findViewById(R.id.map_layout);
        // The MapView needs its onCreate with the saved state before getMap is called below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Missing coordinate extras fall back to 0 for both latitude and longitude.
        LatLng point = new LatLng(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0));
        // The zoom and the centre are applied as two separate camera moves, zoom first.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(point));
        aMap.setOnMapLoadedListener(new MapLoadedCallback(this, point));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused and destroyed before the activity's own handling, but resumed only
        // after super.onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
