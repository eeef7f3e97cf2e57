/*
 * Rx success handler for one page of flight orders. It decides whether more pages exist, fills or
 * extends the flight adapter, and clears the loading flag. It reads and writes the fragment's
 * shared paging state (pageIndex, hasMore, loading), which the scroll listener and the error
 * callback also change.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.business.flight.GetFlightOrderShortListResponse;

import rx.functions.Action1;

class FlightOrdersCallback implements Action1<GetFlightOrderShortListResponse> {
    private final OrderListFragment fragment;

    FlightOrdersCallback(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override public void call(GetFlightOrderShortListResponse res) {
       handleResponse(res);
    }
    public void handleResponse(GetFlightOrderShortListResponse response) {
        // Nothing runs once the fragment is detached, because getString and the view updates need
        // an attached fragment.
        if(fragment.isAdded()) {
            // Only an empty first page shows the empty-state text; an empty later page falls to
            // the else branch and only stops paging.
            if (fragment.pageIndex == 1 && response.orderData.orderLists.size() == 0) {
                fragment.setHasMore(false);
                fragment.showEmpty(fragment.getString(R.string.no_flight_order));
            } else {
                // Paging ends on the last reported page or on an empty page. For example, pages 3
                // with pageIndex 3 sets hasMore false and hides the loading footer.
                if (response.orderData.pages == fragment.pageIndex
                        || response.orderData.orderLists.size() == 0) {
                    fragment.hasMore = false;
                    fragment.flightAdapter.setShowLoadingFooter(false);
                } else {
                    fragment.hasMore = true;
                    fragment.flightAdapter.setShowLoadingFooter(true);
                }

                if(fragment.getActivity() != null) {
                    fragment.markPendingFlight(response.orderData.orderLists);

                    // Page 1 replaces the adapter's list, as after a refresh; later pages are
                    // appended to it.
                    if (fragment.pageIndex == 1) {
                        fragment.flightAdapter.setOrders(response.orderData.orderLists);
                    } else {
                        fragment.flightAdapter.addOrders(response.orderData.orderLists);
                    }

                    fragment.flightAdapter.notifyDataSetChanged();
                    fragment.hideLoading();
                    // When getActivity is null this branch is skipped, so loading stays set and
                    // the scroll listener will not request another page.
                    fragment.loading = false;
                }
            }
        }
    }
}
