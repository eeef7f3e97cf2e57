/*
 * Handles a successful person search. It clears the searching flag, appends any results to the
 * shared list, which may already hold entries from the corporate lookup, and redraws the adapter
 * from that list.
 */
package com.privalio.android.fragment;

import com.privalio.android.business.account.SearchPassengersPersonResponse;

import rx.functions.Action1;

final class SearchResultCallback implements Action1 {
    final PersonListFragment fragment;

    SearchResultCallback(PersonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleSearchResponse((SearchPassengersPersonResponse) o);
    }

    public void handleSearchResponse(SearchPassengersPersonResponse response) {
        fragment.searching = false;
        // Null results still refresh the adapter with the existing list.
        if (response.results != null) {
            fragment.searchResults.addAll(response.results);
        }
        fragment.adapter.setData(fragment.searchResults);
        fragment.adapter.notifyDataSetChanged();
    }
}
