/*
 * Receives the corporate lookup response, adds any returned entries to the list fragment's shared
 * search results, and then starts the passenger search for the same label, so both result sets
 * build up in one list.
 */
package com.privalio.android.fragment;

import com.privalio.android.business.account.GetCorpStuffResponse;

import rx.functions.Action1;

final class CorpStuffCallback implements Action1 {
    final PersonListFragment fragment;
    final String label;

    CorpStuffCallback(PersonListFragment fragment, String label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void call(Object o) {
        handleCorpStuffResponse((GetCorpStuffResponse) o);
    }

    public void handleCorpStuffResponse(GetCorpStuffResponse response) {
        // A null list adds nothing, but the passenger search still runs.
        if (response.stuffs != null) {
            fragment.searchResults.addAll(response.stuffs);
        }
        fragment.requestSearchPassengers(label);
    }
}
