/*
 * Handles a passenger page for ContactListFragment and does nothing once the fragment is no longer
 * added. It decides hasMore, merges the page into personList, caches the response in memory under
 * its class name, and starts ContactLoadTask to rebuild the index and the adapter.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.SearchPassengersPersonResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.LoadingFragment;

import rx.functions.Action1;

class PassengerLoadCallback implements Action1<SearchPassengersPersonResponse> {
    final ContactListFragment fragment;

    final LoadingFragment loadingFragment;

    PassengerLoadCallback(ContactListFragment fragment, LoadingFragment loadingFragment) {
        this.fragment = fragment;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(SearchPassengersPersonResponse searchPassengersResponse) {
        onPassengersLoaded(searchPassengersResponse);
    }

    public void onPassengersLoaded(SearchPassengersPersonResponse response) {
        if (fragment.isAdded()) {
            // A null result list shows the empty message and leaves hasMore and loading unchanged.
            if (response.results == null) {
                loadingFragment.showErrorMessage(fragment.getString(R.string.tip_passenager_empty), false);
            } else {
                // An empty first page means there are no passengers at all.
                if (fragment.pageNumber == 1 && response.results.size() == 0) {
                    fragment.updateHasMore(false);
                    loadingFragment.showErrorMessage(fragment.getString(R.string.tip_passenager_empty), false);
                } else {
                    // The last page is reached when the current page equals totalPages or a page
                    // comes back empty; with totalPages 3, page 3 stops paging.
                    if (response.totalPages == fragment.pageNumber || response.results.size() == 0) {
                        fragment.updateHasMore(false);
                    } else {
                        fragment.updateHasMore(true);
                    }
                    // Page 1 replaces personList, so a refresh starts from nothing; later pages
                    // append to it.
                    if (fragment.pageNumber == 1) {
                        fragment.personList = response.results;
                    } else {
                        fragment.personList.addAll(response.results);
                    }
                    ResponseCache.getInstance().putInMemory(response.getClass().getName(), response);
                    ContactListFragment.ContactLoadTask task = fragment.new ContactLoadTask();
                    task.execute();
                }
            }
        }
    }
}
