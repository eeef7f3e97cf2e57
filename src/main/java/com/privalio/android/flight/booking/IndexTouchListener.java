/*
 * Scrolls the city list to the start of the section whose index label was touched, looking pos up
 * in the owner's indexPositions.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.widget.ListIndexView;

class IndexTouchListener implements ListIndexView.OnIndexTouchListener {
    final FlightCityListFragment owner;

    IndexTouchListener(FlightCityListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexTouched(int pos) {
        owner.recyclerView.scrollToPosition(owner.indexPositions.get(pos));
    }
}
