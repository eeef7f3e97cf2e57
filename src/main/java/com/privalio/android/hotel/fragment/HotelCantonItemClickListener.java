package com.privalio.android.hotel.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped district to the fragment's listener.
 */
class HotelCantonItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final HotelCantonListFragment fragment;

    /**
     * Instantiates a new Hotel canton item click listener.
     *
     * @param HotelCantonListFragment the hotel canton list fragment
     */
    HotelCantonItemClickListener(HotelCantonListFragment HotelCantonListFragment) {
        this.fragment = HotelCantonListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is not null-checked, so it must be set before the list can be tapped.
        fragment.listener.onCantonSelected(fragment.adapter.getItem(position));
    }
}
