/*
 * Scrolls the city list to the position that the activity's cityIndexPositions table stores for
 * the touched entry of the side index.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.widget.ListIndexView;

class CityIndexSelectListener implements ListIndexView.OnIndexTouchListener {
    final TaxiPickAirportActivity activity;

    CityIndexSelectListener(TaxiPickAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexTouched(int index) {
        activity.cityRecyclerView.scrollToPosition(activity.cityIndexPositions.get(index));
    }
}
