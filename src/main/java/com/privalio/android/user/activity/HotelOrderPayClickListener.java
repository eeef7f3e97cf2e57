/*
 * Debounced click handler bound through HotelOrderDetailActivity$$ViewBinder that passes the
 * clicked view to the activity's payHotel method; Butter Knife's base class drops rapid repeat
 * clicks.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelOrderPayClickListener extends DebouncingOnClickListener {
    final HotelOrderDetailActivity$$ViewBinder binder;
    final HotelOrderDetailActivity activity;

    HotelOrderPayClickListener(HotelOrderDetailActivity$$ViewBinder binder, HotelOrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.payHotel(view);
    }
}
