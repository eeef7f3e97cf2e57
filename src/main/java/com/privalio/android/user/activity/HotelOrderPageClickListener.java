/*
 * Debounced click handler bound through HotelOrderDetailActivity$$ViewBinder; an accepted click
 * calls the activity's toDetailPage method, and Butter Knife's base class drops quick repeat
 * clicks.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelOrderPageClickListener extends DebouncingOnClickListener {
    final HotelOrderDetailActivity$$ViewBinder binder;
    final HotelOrderDetailActivity activity;

    HotelOrderPageClickListener(HotelOrderDetailActivity$$ViewBinder binder, HotelOrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.toDetailPage();
    }
}
