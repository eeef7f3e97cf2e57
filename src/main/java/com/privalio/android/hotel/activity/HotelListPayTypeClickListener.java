/*
 * Debounced click handler that calls the hotel list activity's payType(); quick repeat taps are
 * ignored by the DebouncingOnClickListener base.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelListPayTypeClickListener extends DebouncingOnClickListener {

    final HotelListActivity$$ViewBinder binder;
    final HotelListActivity activity;


    HotelListPayTypeClickListener(HotelListActivity$$ViewBinder binder, HotelListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }


    @Override
    public void doClick(View view) {
        activity.payType();
    }

}
