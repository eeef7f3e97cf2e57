/*
 * Debounced click handler bound through HotelOrderDetailActivity$$ViewBinder; each accepted click
 * calls the activity's cancelHotel method, and Butter Knife's base class drops rapid repeat
 * clicks.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelOrderCancelClickListener extends DebouncingOnClickListener {
    final HotelOrderDetailActivity$$ViewBinder binder;
    final HotelOrderDetailActivity activity;

    HotelOrderCancelClickListener(HotelOrderDetailActivity$$ViewBinder binder, HotelOrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.cancelHotel();
    }
}
