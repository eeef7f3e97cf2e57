/*
 * Forwards clicks on a view wired up by the search screen's view binder to
 * HotelSearchActivity.submit5. The debouncing base class drops clicks that arrive too quickly.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchSubmit5Listener extends DebouncingOnClickListener {

    final HotelSearchActivity$$ViewBinder binder;

    final HotelSearchActivity activity;

    SearchSubmit5Listener(HotelSearchActivity$$ViewBinder binder, HotelSearchActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit5();
    }
}
