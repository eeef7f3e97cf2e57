/*
 * Debounced click listener bound by the view binder; each click calls activity.submit6, and the
 * stored binder field is not read.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderSubmit6Listener extends DebouncingOnClickListener{

    final HotelOrderActivity$$ViewBinder binder;
    final HotelOrderActivity activity;

    OrderSubmit6Listener(HotelOrderActivity$$ViewBinder binder,HotelOrderActivity activity){
        this.binder=binder;
        this.activity=activity;
    }

    @Override public void doClick(View view) {
        activity.submit6();
    }
}
