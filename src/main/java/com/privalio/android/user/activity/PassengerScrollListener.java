/*
 * Loads more passengers as the user scrolls down the list. onScrolled calls loadMorePassengers
 * when the last item is visible, dy is positive, hasMore is set and no load is marked as running.
 */
package com.privalio.android.user.activity;

import android.support.v7.widget.RecyclerView;

class PassengerScrollListener extends RecyclerView.OnScrollListener {
    final UserPassengerActivity activity;

    PassengerScrollListener(UserPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastVisibleItem = this.activity.layoutManager.findLastVisibleItemPosition();
        int totalItemCount = this.activity.layoutManager.getItemCount();
        if (!this.activity.isLoadingMore && this.activity.hasMore && lastVisibleItem >= totalItemCount - 1 && dy > 0) {
            // The flag is set before the call, so scroll events during the request do not start a
            // second load. For example, with 25 items, position 24 visible and dy 12 start one
            // load.
            this.activity.isLoadingMore = true;
            this.activity.loadMorePassengers();
        }
    }
}
