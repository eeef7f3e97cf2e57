/*
 * Debounced click listener bound by the view binder; each click calls activity.submit4 with the
 * clicked view, and the binder is unused.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderSubmit4Listener extends DebouncingOnClickListener{

    final HotelOrderActivity$$ViewBinder binder;
    final HotelOrderActivity activity;

    OrderSubmit4Listener(HotelOrderActivity$$ViewBinder binder, HotelOrderActivity activity){
        this.binder=binder;
        this.activity=activity;
    }

    @Override public void doClick(View view) {
        activity.submit4(view);
    }
}
