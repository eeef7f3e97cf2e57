/*
 * Infinite-scroll trigger for the mixed order list. On each scroll it checks whether the last item
 * is visible. If no load is in flight and more pages exist, it advances pageIndex and calls the
 * loader that matches the fragment's listType.
 */
package com.privalio.android.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class OrderListScrollListener extends RecyclerView.OnScrollListener {
    private final OrderListFragment fragment;

    OrderListScrollListener(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager offers findLastVisibleItemPosition, so with any other manager,
        // or with none, no paging happens.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        //如果当前显示的最后一行的位置等于总行数-1说明已经滑动到底部了
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int lastPosition = manager.findLastVisibleItemPosition();
        // For example, with 10 items, lastPosition 9 equals 10 - 1 and triggers the next page.
        if(!fragment.loading && fragment.hasMore && lastPosition == manager.getItemCount() - 1) {
            fragment.pageIndex++;

            // listType 0 loads flights, 1 hotels and 2 trains; every other value falls through to
            // park orders.
            if(fragment.listType == 0) {
                fragment.loadFlightOrders();
            } else if(fragment.listType == 1) {
                fragment.loadHotelOrders();
            } else if(fragment.listType == 2) {
                fragment.loadTrainOrders();
            } else {
                fragment.loadParkOrders();
            }
        }
    }
}
