/*
 * Scrolls the fragment's recycler view when the index bar is touched, mapping the touched index
 * through sectionPositions to a list position.
 */
package com.privalio.android.train.fragment;

import com.privalio.android.widget.ListIndexView;

class CityIndexListener implements ListIndexView.OnIndexTouchListener {
    final TrainCityListFragment fragment;

    CityIndexListener(TrainCityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexTouched(int position) {
        fragment.mRecyclerView.scrollToPosition(fragment.sectionPositions.get(position));
    }
}
