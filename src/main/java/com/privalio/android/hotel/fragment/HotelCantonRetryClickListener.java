package com.privalio.android.hotel.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced retry-button handler, so rapid taps do not start repeated retries.
 */
class HotelCantonRetryClickListener extends DebouncingOnClickListener {

    /**
     * The binder is stored but never read here.
     */
    final HotelCantonListFragment$$ViewBinder binder;
    final HotelCantonListFragment fragment;

    /**
     * Instantiates a new Hotel canton retry click listener.
     *
     * @param HotelCantonListFragment$$ViewBinder the hotel canton list fragment view binder
     * @param HotelCantonListFragment             the hotel canton list fragment
     */
    HotelCantonRetryClickListener(HotelCantonListFragment$$ViewBinder HotelCantonListFragment$$ViewBinder, HotelCantonListFragment HotelCantonListFragment) {
        this.binder = HotelCantonListFragment$$ViewBinder;
        this.fragment = HotelCantonListFragment;
    }

    @Override
    public void doClick(View v) {
        fragment.retry();
    }
}
