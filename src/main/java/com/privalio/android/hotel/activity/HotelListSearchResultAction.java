/*
 * Replaces the hotel adapter's contents with the hotels from a search response, then notifies the
 * activity. A response without data leaves the list as it was.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.business.hotel.HotelListSearchResponse;

import rx.functions.Action1;

class HotelListSearchResultAction implements Action1<HotelListSearchResponse> {

    final HotelListActivity activity;


    HotelListSearchResultAction(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(HotelListSearchResponse response) {

        if (response.data != null) {
            // Clearing before addHotels keeps earlier results from staying in the list.
            activity.hotelAdapter.clear();
            activity.hotelAdapter.addHotels(response.data.hotels);
            activity.onHotelsUpdated();
        }

    }

}
