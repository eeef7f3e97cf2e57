/*
 * Rx success handler for one page of park orders. It stops the refresh spinner, derives the page
 * count from the total order count, sets hasMore and the park adapter's footer, then hands the
 * page to appendParkOrders and clears loading. It shares the fragment's paging state with the
 * scroll listener and the park error callback.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.business.epark.FindOrderListResponse;

import rx.functions.Action1;

class ParkOrdersCallback implements Action1<FindOrderListResponse> {
    private final OrderListFragment fragment;

    ParkOrdersCallback(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override public void call(FindOrderListResponse res) {
       handleResponse(res);
    }
    public void handleResponse(FindOrderListResponse response) {
        if (fragment.isAdded()) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            // The empty-state text is shown only when page 1 comes back with no orders.
            if (fragment.pageIndex == 1 && response.result.orderCollection.size() == 0) {
                fragment.setHasMore(false);
                fragment.showEmpty(fragment.getString(R.string.no_park_order));
            } else {
                // Ten orders per page
                int page = response.result.orderCount / 10;
                // The count is rounded up to whole pages: 25 orders give page 2 and mod 5, so
                // totalPage is 3; 20 orders give exactly 2.
                int mod = response.result.orderCount % 10;
                int totalPage = mod == 0 ? page : page + 1;
                // Paging stops on the last computed page or when the collection is empty. For
                // example, totalPage 3 with pageIndex 3 hides the footer.
                if (totalPage == fragment.pageIndex
                        || response.result.orderCollection.equals("")
                        || response.result.orderCollection == null
                        || response.result.orderCollection.size() == 0 ){
                    fragment.hasMore = false;
                    fragment.parkAdapter.setShowFooter(false);
                } else {
                    fragment.hasMore = true;
                    fragment.parkAdapter.setShowFooter(true);
                }
                if(fragment.getActivity() != null) {
                    // Every page, including page 1, goes through appendParkOrders. Without an
                    // activity, loading stays set.
                    fragment.appendParkOrders(response.result.orderCollection);
                    fragment.hideLoading();
                    fragment.loading = false;
                }
            }
        }
    }
}
