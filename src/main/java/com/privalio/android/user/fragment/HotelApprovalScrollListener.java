/*
 * Starts loading the next page of hotel approvals when the user scrolls down to the last row, as
 * long as no load is running and the fragment says more pages exist.
 */
package com.privalio.android.user.fragment;

import android.support.v7.widget.RecyclerView;

class HotelApprovalScrollListener extends RecyclerView.OnScrollListener{
    final HotelApprovalOrderListFragment fragment;

    HotelApprovalScrollListener(HotelApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // Both positions are read from the fragment's layout manager, not from the view passed in.
        int lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
        int totalItemCount = fragment.layoutManager.getItemCount();
        // The pre-decrement turns the count into the last index: with 20 items, the last visible
        // position 19 passes because 19 >= 19; dy > 0 limits this to downward scrolls.
        if (!fragment.loading && fragment.hasMore && lastVisibleItem >= --totalItemCount && dy > 0) {
            // Set before loadMore so the scroll events that follow cannot start a second load.
            fragment.loading = true;
            fragment.loadMore();
        }
    }
}
