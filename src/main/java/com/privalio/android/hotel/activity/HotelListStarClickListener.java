/*
 * Debounced click handler that calls the hotel list activity's selectStar();
 * DebouncingOnClickListener ignores quick repeat taps on the view.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelListStarClickListener extends DebouncingOnClickListener {

    final HotelListActivity$$ViewBinder binder;
    final HotelListActivity activity;


    HotelListStarClickListener(HotelListActivity$$ViewBinder binder, HotelListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }


    @Override
    public void doClick(View view) {
        activity.selectStar();
    }

}
