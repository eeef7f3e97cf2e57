/*
 * Click handler for one row of the sort-type list; it keeps its row position and passes it to the
 * adapter's selectSort on each click.
 */
package com.privalio.android.hotel.adapter;

import android.view.View;

class SortTypeClickListener implements View.OnClickListener {
    final HotelSortTypeAdapter adapter;
    final int position;

    SortTypeClickListener(HotelSortTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectSort(position);
    }
}
