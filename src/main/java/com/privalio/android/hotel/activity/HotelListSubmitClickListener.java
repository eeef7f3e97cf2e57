/*
 * Debounced click handler that calls the hotel list activity's submit1();
 * DebouncingOnClickListener ignores quick repeat taps on the view.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelListSubmitClickListener extends DebouncingOnClickListener {

    final HotelListActivity$$ViewBinder binder;
    final HotelListActivity activity;


    HotelListSubmitClickListener(HotelListActivity$$ViewBinder binder, HotelListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }


    @Override
    public void doClick(View view) {
        activity.submit1();
    }

}
