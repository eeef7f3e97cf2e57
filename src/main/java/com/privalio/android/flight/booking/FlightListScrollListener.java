/*
 * Watches the flight list's scrolling. When scrolling stops it may ask the adapter to prefetch,
 * and on each scroll step it posts a bus string that shows or hides the bottom bar.
 */
package com.privalio.android.flight.booking;

import android.support.v7.widget.RecyclerView;

import com.privalio.android.flight.adapter.FlightListAdapter;
import com.mcxiaoke.bus.Bus;

class FlightListScrollListener extends RecyclerView.OnScrollListener {
    final FlightListFragment fragment;
    FlightListScrollListener(FlightListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Prefetches only when prefetching is enabled and no prefetch is already running.
            if (fragment.adapter.prefetchEnabled && !fragment.adapter.prefetching) {
                FlightListAdapter adapter = (FlightListAdapter) recyclerView.getAdapter();

                int firstIndex = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
                // The target is three rows past the first fully visible row, and the prefetch is
                // skipped unless it lies before the last index. Example: first 5 gives 8; with 20
                // items, 8 < 19, so prefetch(8, first, last) runs.
                firstIndex = firstIndex + 3;
                if (firstIndex < fragment.layoutManager.getItemCount() - 1) {
                    adapter.prefetch(firstIndex, fragment.layoutManager.findFirstCompletelyVisibleItemPosition(), fragment.layoutManager.findLastCompletelyVisibleItemPosition());
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The bar is hidden only while scrolling down with the last item not fully visible.
        // Scrolling up, zero movement, or reaching the end shows it.
        if (!(dy > 0 && fragment.layoutManager.getItemCount() - 1 != fragment.layoutManager.findLastCompletelyVisibleItemPosition())) {
            Bus.getDefault().post("BottomBar_Visible");
        } else {
            Bus.getDefault().post("BottomBar_Gone");
        }
    }
}
