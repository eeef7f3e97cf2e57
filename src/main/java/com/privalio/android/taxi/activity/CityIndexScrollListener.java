/*
 * Scrolls the city list when the side index is touched. The touched index is mapped through
 * sectionPositions, which needs an entry for every index the view can report.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.widget.ListIndexView;

class CityIndexScrollListener implements ListIndexView.OnIndexTouchListener {
    final TaxiCityListActivity activity;

    CityIndexScrollListener(TaxiCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexTouched(int index) {
        //索引变化则移动列表
        activity.recyclerView.scrollToPosition(activity.sectionPositions.get(index));
    }
}
