/*
 * Infinite-scroll trigger for the taxi list. When the user scrolls down to the last item with no
 * load in flight and more pages left, it advances pageIndex, sets loading, and calls loadOrders.
 */
package com.privalio.android.user.fragment;

import android.support.v7.widget.RecyclerView;

class TaxiOrderScrollListener extends RecyclerView.OnScrollListener {
    private final TaxiOrderListFragment fragment;
    TaxiOrderScrollListener(TaxiOrderListFragment taxiOrderListFragment) {
        fragment = taxiOrderListFragment;

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //如果当前显示的最后一行的位置等于总行数-1说明已经滑动到底部了
        int lastPosition = fragment.layoutManager.findLastVisibleItemPosition();
        // dy > 0 limits paging to downward scrolls. For example, 20 items trigger at position 19;
        // setting loading right after blocks repeat triggers until it is cleared.
        if(!fragment.loading && fragment.hasMore && lastPosition >= fragment.layoutManager.getItemCount() - 1 && dy > 0) {
            fragment.pageIndex++;
            fragment.loading = true;
            fragment.loadOrders();
        }

    }
}
