/*
 * Forwards clicks on a view wired up by the detail screen's view binder to
 * HotelDetailActivity.submit3. The ButterKnife base class drops clicks that follow each other too
 * quickly.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailSubmit3Listener extends DebouncingOnClickListener {

    final HotelDetailActivity$$ViewBinder binder;

    final HotelDetailActivity activity;

    DetailSubmit3Listener(HotelDetailActivity$$ViewBinder binder, HotelDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit3();
    }
}
