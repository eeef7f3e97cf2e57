/*
 * Handles a tap on a search suggestion. A suggestion holding a hotel goes to
 * onSuggestedHotelSelected. Any other suggestion collapses the search view, copies its name, id
 * and type into the search parameters and hides the suggestion list.
 */
package com.privalio.android.hotel.activity;

import android.view.View;

import com.privalio.android.business.comm.GetBusinessAndDistinctList;
import com.privalio.android.user.adapter.QuerySuggestionsAdapter;

class HotelListSuggestionSelectAction implements QuerySuggestionsAdapter.SuggestionListener {

    final HotelListActivity activity;


    HotelListSuggestionSelectAction(HotelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuggestionClick(GetBusinessAndDistinctList model) {
        // Suggestions with a hotel are the ones HotelListHotelsLoadedAction builds. Entries
        // without one only change parameters and start no search in this method.
        if (model.hotel != null) {
            activity.onSuggestedHotelSelected(model.hotel);
        } else {
            activity.searchMenuItem.collapseActionView();
            activity.searchParams.district = model.name;
            activity.searchParams.roomType = model.id;
            activity.searchParams.pageIndex = model.type;
            activity.mSearchListLayout.setVisibility(View.GONE);
        }
    }

}
