/*
 * Handles the first page of a passenger search. A null result list, or an empty list on page 1,
 * shows the empty-passenger message in the loading fragment. Otherwise the results become the
 * activity's passengers and hasMore is worked out from the page count; showPassengers runs when
 * hasMore is true, and a LoadPassengersTask is started when it is false.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.account.SearchPassengersPersonResponse;
import com.privalio.android.fragment.LoadingFragment;

import rx.functions.Action1;

class PassengerFirstPageSubscriber implements Action1 {
    final UserPassengerActivity activity;
    final LoadingFragment loadingFragment;

    PassengerFirstPageSubscriber(UserPassengerActivity activity, LoadingFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object t) {
        handleFirstPageResult((SearchPassengersPersonResponse) t);
    }

    public void handleFirstPageResult(SearchPassengersPersonResponse response) {
        boolean z = true;
        if (response.results == null) {
            this.loadingFragment.showErrorMessage(this.activity.getString(R.string.tip_passenager_empty), false);
            return;
        } else if (this.activity.searchRequest.pageNumber != 1 || response.results.size() != 0) {
            UserPassengerActivity userPassengerActivity = this.activity;
            // hasMore is false only when at most 20 results arrived and totalPages equals
            // pageNumber. For example, 15 results with totalPages 3 on page 3 give false, and the
            // same on page 2 give true.
            if (response.results.size() <= 20 && response.totalPages == this.activity.searchRequest.pageNumber) {
                z = false;
            }
            userPassengerActivity.hasMore = z;
            this.activity.passengers = response.results;
            if (this.activity.hasMore) {
                this.activity.showPassengers();
                return;
            } else {
                this.activity.new LoadPassengersTask().execute(new Void[0]);
                return;
            }
        } else {
            this.loadingFragment.showErrorMessage(this.activity.getString(R.string.tip_passenager_empty), false);
            return;
        }
    }
}
