package com.privalio.android.hotel.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped business-area item to the fragment's listener.
 */
class HotelBusinessItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final HotelBusinessListFragment fragment;

    /**
     * Instantiates a new Hotel business item click listener.
     *
     * @param HotelBusinessListFragment the hotel business list fragment
     */
    HotelBusinessItemClickListener(HotelBusinessListFragment HotelBusinessListFragment) {
        this.fragment = HotelBusinessListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The listener is not null-checked, so it must be set before the list can be tapped.
        fragment.listener.onBusinessSelected(fragment.adapter.getItem(i));
    }
}
