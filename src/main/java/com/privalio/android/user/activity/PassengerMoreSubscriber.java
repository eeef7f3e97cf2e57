/*
 * Handles a further page of passengers. A null result list removes the adapter's last item and
 * redraws the list. Otherwise hasMore and the loading footer are set together, and the results are
 * appended through appendPassengers.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.account.SearchPassengersPersonResponse;

import rx.functions.Action1;

class PassengerMoreSubscriber implements Action1 {
    final UserPassengerActivity activity;

    PassengerMoreSubscriber(UserPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object t) {
        handleMoreResult((SearchPassengersPersonResponse) t);
    }

    public void handleMoreResult(SearchPassengersPersonResponse response) {
        if (response.results == null) {
            this.activity.passengerAdapter.notifyItemRemoved(this.activity.passengerAdapter.getItemCount() - 1);
            this.activity.passengerAdapter.removePassenger(this.activity.passengerAdapter.getItemCount() - 1);
            this.activity.passengerAdapter.notifyDataSetChanged();
            return;
        }
        // More pages remain when over 20 results arrived or totalPages differs from pageNumber.
        // For example, 20 results with totalPages 4 on page 4 end paging and hide the footer.
        if (response.results.size() > 20 || response.totalPages != this.activity.searchRequest.pageNumber) {
            this.activity.hasMore = true;
            this.activity.passengerAdapter.setShowLoadingFooter(true);
        } else {
            this.activity.hasMore = false;
            this.activity.passengerAdapter.setShowLoadingFooter(false);
        }
        this.activity.appendPassengers(response);
    }
}
