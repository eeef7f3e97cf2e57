/*
 * Turns a hotel search response into search suggestions for a city. Each hotel in the response is
 * wrapped in a suggestion entry, these replace the activity's suggestion list, and the suggestions
 * are shown for cityName. Missing data, or an error code that is not empty, goes to handleError
 * with code 0.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.business.comm.GetBusinessAndDistinctList;
import com.privalio.android.business.hotel.HotelListModel;
import com.privalio.android.business.hotel.HotelListSearchResponse;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class HotelListHotelsLoadedAction implements Action1<HotelListSearchResponse> {

    final HotelListActivity activity;
    /**
     * Fixed at construction and passed to showSuggestions; it is not read from the response.
     */
    final String cityName;


    HotelListHotelsLoadedAction(HotelListActivity activity, String cityName) {
        this.activity = activity;
        this.cityName = cityName;
    }


    @Override
    public void call(HotelListSearchResponse response) {
        if (response.data == null) {
            activity.handleError(0, activity.getString(R.string.defalut_error_msg));
        } else if (!StringUtils.isEmpty(response.errorCode)) {
            activity.handleError(0, response.errorMsg);
        } else {
            // offer the found hotels as search suggestions
            activity.suggestionList.clear();
            // Because the list was cleared first, suggestions from an earlier response do not
            // remain beside the new ones.
            for (HotelListModel model : response.data.hotels) {
                GetBusinessAndDistinctList suggestion = new GetBusinessAndDistinctList();
                suggestion.hotel = model;
                activity.suggestionList.add(suggestion);
            }
            activity.showSuggestions(cityName);
        }
    }

}
