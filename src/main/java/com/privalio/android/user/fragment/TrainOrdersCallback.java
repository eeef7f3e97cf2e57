/*
 * Rx success handler for one page of train orders. It stops the refresh spinner, shows the empty
 * state for an empty first page, and otherwise sets hasMore on the fragment and the train adapter
 * before appending the rows and clearing loading. It shares the paging state with the scroll
 * listener and the train error callback.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.business.train.GetOrderListResponse;

import rx.functions.Action1;

class TrainOrdersCallback implements Action1<GetOrderListResponse> {
    private final OrderListFragment fragment;

    TrainOrdersCallback(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override public void call(GetOrderListResponse res) {
        handleResponse(res);
    }
    public void handleResponse(GetOrderListResponse response) {
        if (fragment.isAdded()) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            // An empty later page does not show the empty text; it only stops paging below.
            if (fragment.pageIndex == 1 && response.items.size() == 0) {
                fragment.setHasMore(false);
                fragment.showEmpty(fragment.getString(R.string.no_train_order));
            } else {
                // For example, pages 5 with pageIndex 5, or an empty page, sets hasMore false.
                if (response.pages == fragment.pageIndex
                        || response.items.size() == 0) {
                    fragment.hasMore = false;
                    fragment.trainAdapter.setHasMore(false);
                } else {
                    fragment.hasMore = true;
                    fragment.trainAdapter.setHasMore(true);
                }

                if(fragment.getActivity() != null) {
                    // Every page, including page 1, goes through appendTrainOrders. Without an
                    // activity, loading stays set.
                    fragment.appendTrainOrders(response.items);
                    fragment.hideLoading();
                    fragment.loading = false;
                }
            }
        }
    }
}
