/*
 * Scrolls mRecyclerView to the position stored in indexPositions at the index the user touched on
 * the ListIndexView, so each index entry jumps to its own section.
 */
package com.privalio.android.epark.fragment;

import com.privalio.android.widget.ListIndexView;

class ScrollToPositionListener implements ListIndexView.OnIndexTouchListener {
    final ParkSelectAirportFragment fragment;

    ScrollToPositionListener(ParkSelectAirportFragment parkSelectAirportFragment) {
        fragment = parkSelectAirportFragment;
    }

    @Override
    public void onIndexTouched(int i) {
        fragment.mRecyclerView.scrollToPosition(fragment.indexPositions.get(i).intValue());
    }
}
