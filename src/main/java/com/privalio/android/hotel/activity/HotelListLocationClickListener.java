/*
 * Debounced click handler that calls the hotel list activity's location();
 * DebouncingOnClickListener ignores a repeat click that arrives before the first has been handled.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelListLocationClickListener extends DebouncingOnClickListener {

    final HotelListActivity$$ViewBinder binder;
    final HotelListActivity activity;


    HotelListLocationClickListener(HotelListActivity$$ViewBinder binder, HotelListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }


    @Override
    public void doClick(View view) {
        activity.location();
    }

}
