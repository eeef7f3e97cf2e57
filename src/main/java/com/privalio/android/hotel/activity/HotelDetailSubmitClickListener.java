/*
 * Forwards a click on the hotel detail screen to the activity's submit4. The
 * DebouncingOnClickListener base ignores a rapid repeat click, so quick taps do not call it twice.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelDetailSubmitClickListener extends DebouncingOnClickListener {

    final HotelDetailActivity$$ViewBinder binder;
    final HotelDetailActivity activity;


    HotelDetailSubmitClickListener(HotelDetailActivity$$ViewBinder binder, HotelDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }


    @Override
    public void doClick(View view) {
        activity.submit4();
    }

}
