/*
 * Debounced click handler bound through HotelOrderDetailActivity$$ViewBinder; an accepted click
 * calls the activity's submit4 method, while Butter Knife's base class drops rapid repeat clicks.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelOrderSubmitClickListener extends DebouncingOnClickListener {
    final HotelOrderDetailActivity$$ViewBinder binder;
    final HotelOrderDetailActivity activity;

    HotelOrderSubmitClickListener(HotelOrderDetailActivity$$ViewBinder binder, HotelOrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.submit4();
    }
}
