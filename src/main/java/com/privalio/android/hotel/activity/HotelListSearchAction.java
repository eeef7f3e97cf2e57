/*
 * Hands every search response to handleSearchResponse with false as the second argument. Unlike
 * the handlers that pass true, it does not check the data or the error code first.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.business.hotel.HotelListSearchResponse;

import rx.functions.Action1;

class HotelListSearchAction implements Action1<HotelListSearchResponse> {

    final HotelListActivity activity;


    HotelListSearchAction(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(HotelListSearchResponse response) {
        activity.handleSearchResponse(response, false);
    }

}
