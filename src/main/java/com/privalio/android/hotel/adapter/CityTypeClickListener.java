/*
 * Click handler for one row of the city-type sort list; it keeps that row's position and passes it
 * to the adapter's selectSort on each click.
 */
package com.privalio.android.hotel.adapter;

import android.view.View;

class CityTypeClickListener implements View.OnClickListener {
    final HotelSortCityTypeAdapter adapter;
    final int position;

    CityTypeClickListener(HotelSortCityTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectSort(position);
    }
}
