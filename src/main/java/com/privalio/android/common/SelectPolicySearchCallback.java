/*
 * Success handler for a passenger search. It clears the loading flag, appends the results to the
 * activity's passengers list and pushes that list into the passenger adapter.
 */
package com.privalio.android.common;

import com.privalio.android.business.account.SearchPassengersPersonResponse;

import rx.functions.Action1;

class SelectPolicySearchCallback implements Action1<SearchPassengersPersonResponse> {
    final SelectPolicyActivity activity;

    SelectPolicySearchCallback(SelectPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(SearchPassengersPersonResponse response) {
        handleSearchResponse(response);
    }

    public void handleSearchResponse(SearchPassengersPersonResponse response) {
        activity.loading = false;
        // Results are appended to whatever passengers already holds. A null results list adds
        // nothing, but the adapter is still set and refreshed.
        if (response.results != null) {
            activity.passengers.addAll(response.results);
        }
        activity.passengerAdapter.setData(activity.passengers);
        activity.passengerAdapter.notifyDataSetChanged();
    }
}
