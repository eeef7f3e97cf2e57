/*
 * Checks a search response before using it. No data gives the default error message. An empty
 * error code sends the response to handleSearchResponse with true. Any other code sends errorMsg
 * to handleError with code 0.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.business.hotel.HotelListSearchResponse;

import rx.functions.Action1;

class HotelListSearchDefaultHandler implements Action1<HotelListSearchResponse> {

    final HotelListActivity activity;


    HotelListSearchDefaultHandler(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(HotelListSearchResponse response) {
        if (response.data == null) {
            activity.handleError(0, activity.getString(R.string.defalut_error_msg));
        } else if (response.errorCode.equals("")) {
            activity.handleSearchResponse(response, true);
        } else {
            activity.handleError(0, response.errorMsg);
        }
    }

}
