package com.privalio.android.hotel.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced retry-button handler, so rapid taps do not start repeated retries.
 */
class HotelBusinessRetryClickListener extends DebouncingOnClickListener {

    /**
     * The binder is stored but never read here.
     */
    final HotelBusinessListFragment$$ViewBinder binder;
    final HotelBusinessListFragment fragment;

    /**
     * Instantiates a new Hotel business retry click listener.
     *
     * @param HotelBusinessListFragment$$ViewBinder the hotel business list fragment view binder
     * @param HotelBusinessListFragment             the hotel business list fragment
     */
    HotelBusinessRetryClickListener(HotelBusinessListFragment$$ViewBinder HotelBusinessListFragment$$ViewBinder, HotelBusinessListFragment HotelBusinessListFragment) {
        this.binder = HotelBusinessListFragment$$ViewBinder;
        this.fragment = HotelBusinessListFragment;
    }

    @Override
    public void doClick(View v) {
        fragment.retry();
    }
}
