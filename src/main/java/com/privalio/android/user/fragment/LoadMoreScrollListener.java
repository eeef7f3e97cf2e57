/*
 * Scroll listener that drives paging. It calls loadMore on a downward scroll that reaches the last
 * item, but only while the fragment has more pages and is not already loading.
 */
package com.privalio.android.user.fragment;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
  final FlightApprovalOrderListFragment fragment;

  LoadMoreScrollListener(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    int lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
    int totalItemCount = fragment.layoutManager.getItemCount();

    // Example: with 20 items, a last visible index of 19 satisfies 19 >= 19, and dy > 0 triggers a
    // load. An upward or zero scroll never does.
    if (!fragment.isLoadingMore && fragment.hasMore && lastVisibleItem >= totalItemCount - 1 && dy > 0) {

      // Set before loadMore so further scroll events are ignored until a page handler clears the
      // flag.
      fragment.isLoadingMore = true;
      fragment.loadMore();
    }
  }
}
