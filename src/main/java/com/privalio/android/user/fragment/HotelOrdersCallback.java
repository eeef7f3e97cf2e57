/*
 * Rx success handler for one page of hotel orders. It stops the refresh spinner, decides from
 * totalPage whether more pages exist, then replaces or appends the hotel adapter's rows and clears
 * loading. It shares pageIndex, hasMore and loading with the scroll listener and the hotel error
 * callback.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.business.hotel.GetHotelOrdersListResponse;

import rx.functions.Action1;

class HotelOrdersCallback implements Action1<GetHotelOrdersListResponse> {
    private final OrderListFragment fragment;
    HotelOrdersCallback(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override public void call(GetHotelOrdersListResponse res) {
       handleResponse(res);
    }
    public void handleResponse(GetHotelOrdersListResponse response) {
        if (fragment.isAdded()) {
            // The spinner is stopped before any branch, so it also stops when the result is empty.
            fragment.swipeRefreshLayout.setRefreshing(false);
            // The empty-state text appears only when the first page is empty; an empty later page
            // just stops paging below.
            if (fragment.pageIndex == 1 && response.data.size() == 0) {
                fragment.setHasMore(false);
                fragment.showEmpty(fragment.getString(R.string.no_hotel_order));
            } else {
                // For example, totalPage 4 with pageIndex 4 hides the footer and sets hasMore
                // false; with pageIndex 2 the footer stays on.
                if (response.totalPage == fragment.pageIndex || response.data.size() == 0) {
                    fragment.hasMore = false;
                    fragment.hotelAdapter.setShowFooter(false);
                } else {
                    fragment.hasMore = true;
                    fragment.hotelAdapter.setShowFooter(true);
                }
                if(fragment.getActivity() != null) {
                    fragment.markPendingHotel(response.data);
                    // Page 1 replaces the adapter's rows and later pages are appended. If there is
                    // no activity, loading stays set.
                    if (fragment.pageIndex == 1) {
                        fragment.hotelAdapter.setOrders(response.data);
                    } else {
                        fragment.hotelAdapter.appendOrders(response.data);
                    }

                    fragment.hotelAdapter.notifyDataSetChanged();
                    fragment.hideLoading();
                    fragment.loading = false;
                }
            }
        }
    }
}
