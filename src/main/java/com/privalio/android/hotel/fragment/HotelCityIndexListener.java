package com.privalio.android.hotel.fragment;

import com.privalio.android.widget.ListIndexView;

/**
 * Scrolls the city list to the section for the touched index letter.
 */
class HotelCityIndexListener implements ListIndexView.OnIndexTouchListener {

    final HotelCityListFragment fragment;

    /**
     * Instantiates a new Hotel city index listener.
     *
     * @param HotelCityListFragment the hotel city list fragment
     */
    HotelCityIndexListener(HotelCityListFragment HotelCityListFragment) {
        this.fragment = HotelCityListFragment;
    }

    @Override
    public void onIndexTouched(int index) {
        // indexPositions must contain an entry for every index the view can report. Otherwise get
        // fails or returns null and unboxing throws.
        fragment.recyclerView.scrollToPosition(fragment.indexPositions.get(index));
    }
}
