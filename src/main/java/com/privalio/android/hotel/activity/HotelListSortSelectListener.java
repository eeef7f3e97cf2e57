/*
 * Handles a general sort choice the way the city sort listener does. A choice equal to sortType is
 * ignored; otherwise the popup closes, the loading fragment tagged "HotelSortEnum" appears and
 * selectedSortType is set.
 */
package com.privalio.android.hotel.activity;

import android.support.v4.content.ContextCompat;

import com.privalio.android.R;
import com.privalio.android.hotel.adapter.HotelSortTypeAdapter;

class HotelListSortSelectListener implements HotelSortTypeAdapter.OnSortSelectedListener {

    final HotelListActivity activity;


    HotelListSortSelectListener(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSortSelected(HotelSortTypeAdapter.HotelSortEnum sortEnum) {
        if (sortEnum != activity.sortType) {
            activity.sortPopup.dismiss();

            activity.showLoadingFragment(R.id.loading_fragment, "HotelSortEnum", ContextCompat.getColor(activity.getApplicationContext(), R.color.hotel_normal_color));
            // sortType itself is not changed here, only the pending selection.
            activity.selectedSortType = sortEnum;
        }
    }

}
