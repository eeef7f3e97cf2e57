/*
 * Reacts to list scrolling in two ways. It hides the fragment's hideOnScrollView while content
 * scrolls down and shows it otherwise, and it asks the activity for the next page once the last
 * item comes into view.
 */
package com.privalio.android.hotel.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privalio.android.hotel.activity.HotelListActivity;

class HotelListScrollListener extends RecyclerView.OnScrollListener {
    final HotelListFragment fragment;

    HotelListScrollListener(HotelListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 获得LayoutManager以得到可见的最後一个item
        int lastVisibleItemPosition = fragment.layoutManager.findLastVisibleItemPosition();

        int totalItemCount = fragment.layoutManager.getItemCount();

        // Any dy that is not positive shows the view again, including dy 0 from a layout pass.
        if (dy > 0) {
            fragment.hideOnScrollView.setVisibility(View.GONE);
        } else {
            fragment.hideOnScrollView.setVisibility(View.VISIBLE);
        }

        // 根据具体逻辑判断是否加载更多数据
        if (!fragment.isLoadingMore && fragment.hasMoreData && lastVisibleItemPosition >= totalItemCount-1 && dy>0) {
            HotelListActivity activity = (HotelListActivity)fragment.getActivity();

            // The flag is set before loadMore so that later scroll events don't request the same
            // page again; this listener never clears it.
            fragment.isLoadingMore = true;
            activity.loadMore();

        }

    }
}
