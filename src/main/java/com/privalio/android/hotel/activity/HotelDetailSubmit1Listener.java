/*
 * Debounced click listener that forwards each click to HotelDetailActivity.submit1; the binder
 * reference is stored but not read here.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelDetailSubmit1Listener extends DebouncingOnClickListener{

    final HotelDetailActivity$$ViewBinder binder;
    final HotelDetailActivity activity;

    HotelDetailSubmit1Listener(HotelDetailActivity$$ViewBinder binder,HotelDetailActivity activity){
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit1();
    }
}
