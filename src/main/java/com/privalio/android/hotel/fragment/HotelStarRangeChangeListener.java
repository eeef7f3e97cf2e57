package com.privalio.android.hotel.fragment;

import com.privalio.android.widget.RangeBar;

/**
 * Copies the thumb indices into the fragment's minStar and maxStar as the range bar moves.
 */
class HotelStarRangeChangeListener implements RangeBar.OnRangeBarChangeListener {

    final HotelStarFragment fragment;

    /**
     * Instantiates a new Hotel star range change listener.
     *
     * @param HotelStarFragment the Hotel star fragment
     */
    HotelStarRangeChangeListener(HotelStarFragment HotelStarFragment) {
        this.fragment = HotelStarFragment;
    }

    @Override
    public void onRangeBarChanged(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
        // The indices are stored unchanged. Whoever reads them gets the same 0-based values that
        // setThumbIndices accepted.
        fragment.minStar = leftThumbIndex;
        fragment.maxStar = rightThumbIndex;
    }
}
