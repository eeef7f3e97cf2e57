/*
 * Reacts to a city sort choice from the sort popup. A choice equal to the current citySortType is
 * ignored. A new one closes the popup, shows the loading fragment tagged "HotelCitySortEnum" and
 * records the selection.
 */
package com.privalio.android.hotel.activity;

import android.support.v4.content.ContextCompat;

import com.privalio.android.R;
import com.privalio.android.hotel.adapter.HotelSortCityTypeAdapter;

class HotelListCitySortSelectListener implements HotelSortCityTypeAdapter.OnSortSelectedListener {

    final HotelListActivity activity;


    HotelListCitySortSelectListener(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSortSelected(HotelSortCityTypeAdapter.HotelCitySortEnum sortEnum) {
        if (sortEnum != activity.citySortType) {
            activity.sortPopup.dismiss();

            activity.showLoadingFragment(R.id.loading_fragment, "HotelCitySortEnum", ContextCompat.getColor(activity.getApplicationContext(), R.color.hotel_normal_color));
            // Only selectedCitySortType is set here; citySortType, which the comparison above
            // reads, is left unchanged.
            activity.selectedCitySortType = sortEnum;
        }
    }

}
