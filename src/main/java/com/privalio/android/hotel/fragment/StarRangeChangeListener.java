/*
 * Copies the range bar's current thumb values into the fragment's minStar and maxStar, which the
 * done button later passes to DoneCallback.
 */
package com.privalio.android.hotel.fragment;

import com.privalio.android.widget.RangeBar;

class StarRangeChangeListener implements RangeBar.OnRangeBarChangeListener {
    final StarAndBusinessFragment fragment;

    StarRangeChangeListener(StarAndBusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeBarChanged(RangeBar rangeBar, int minStar, int maxStar) {
        fragment.minStar = minStar;
        fragment.maxStar = maxStar;
    }
}
