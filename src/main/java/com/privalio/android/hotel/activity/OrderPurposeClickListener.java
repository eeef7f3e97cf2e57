/*
 * Debounced click listener bound by the view binder; each click calls activity.selectPurpose, and
 * the binder field is kept but not read.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderPurposeClickListener extends DebouncingOnClickListener{

    final HotelOrderActivity$$ViewBinder binder;
    final HotelOrderActivity activity;

    OrderPurposeClickListener(HotelOrderActivity$$ViewBinder binder, HotelOrderActivity activity){
        this.binder=binder;
        this.activity=activity;
    }

    @Override public void doClick(View view) {
        activity.selectPurpose();
    }
}
