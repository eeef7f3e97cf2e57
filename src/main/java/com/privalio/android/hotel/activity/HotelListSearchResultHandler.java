/*
 * Works like HotelListSearchDefaultHandler, except that a response without data shows an empty
 * result with the cannot-find-hotel message rather than an error. An empty error code goes to
 * handleSearchResponse with true, and any other code goes to handleError with code 0.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.business.hotel.HotelListSearchResponse;

import rx.functions.Action1;

class HotelListSearchResultHandler implements Action1<HotelListSearchResponse> {

    final HotelListActivity activity;


    HotelListSearchResultHandler(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(HotelListSearchResponse response) {
        if (response.data == null) {
            activity.showEmptyResult(activity.getString(R.string.can_not_find_hotel));
        } else if (response.errorCode.equals("")) {
            activity.handleSearchResponse(response, true);
        } else {
            activity.handleError(0, response.errorMsg);
        }
    }

}
