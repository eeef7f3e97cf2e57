/*
 * Handles a passenger search result. A null result list, or an empty list on page 1, hides the
 * list as View.GONE and shows the empty-passenger message. Otherwise the results replace
 * passengers and hasMore is worked out from the page count; showPassengers runs when hasMore is
 * true, and a LoadPassengersTask is executed when it is false.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.account.SearchPassengersPersonResponse;
import com.privalio.android.fragment.LoadingFragment;

import rx.functions.Action1;

class PassengerSearchSubscriber implements Action1 {
    final UserPassengerActivity activity;
    final LoadingFragment loadingFragment;

    PassengerSearchSubscriber(UserPassengerActivity activity, LoadingFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object t) {
        handleSearchResult((SearchPassengersPersonResponse) t);
    }

    public void handleSearchResult(SearchPassengersPersonResponse response) {
        boolean z = true;
        if (response.results == null) {
            // The list is hidden before the message appears, so earlier rows do not stay on screen
            // behind it.
            this.activity.mListView.setVisibility(8);
            this.loadingFragment.showErrorMessage(this.activity.getString(R.string.tip_passenager_empty), false);
            return;
        } else if (this.activity.searchRequest.pageNumber != 1 || response.results.size() != 0) {
            UserPassengerActivity userPassengerActivity = this.activity;
            // For example, 8 results with totalPages 1 on page 1 set hasMore to false and lead to
            // LoadPassengersTask; the same with totalPages 2 set it to true and lead to
            // showPassengers.
            if (response.results.size() <= 20 && response.totalPages == this.activity.searchRequest.pageNumber) {
                z = false;
            }
            userPassengerActivity.hasMore = z;
            this.activity.passengers = response.results;
            if (this.activity.hasMore) {
                this.activity.showPassengers();
                return;
            } else {
                // LoadPassengersTask is an inner class of the activity, which is why it is created
                // through this.activity.new; it runs with no arguments.
                this.activity.new LoadPassengersTask().execute(new Void[0]);
                return;
            }
        } else {
            this.activity.mListView.setVisibility(8);
            this.loadingFragment.showErrorMessage(this.activity.getString(R.string.tip_passenager_empty), false);
            return;
        }
    }
}
