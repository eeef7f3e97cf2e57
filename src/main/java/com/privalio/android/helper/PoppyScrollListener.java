/*
 * Estimates the RecyclerView's vertical scroll offset on each scroll event and passes it, with the
 * previous offset, to PoppyViewHelper.updateDirection when they differ by 5 pixels or more.
 * Scroll-state changes go to the optional delegate listener; onScrolled events do not.
 */
package com.privalio.android.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class PoppyScrollListener extends RecyclerView.OnScrollListener {

    final PoppyViewHelper poppyHelper;
    int lastScrollY;
    final LinearLayoutManager layoutManager;
    final RecyclerView.OnScrollListener delegateListener;

    PoppyScrollListener(PoppyViewHelper poppyViewHelper,
                               LinearLayoutManager manager,
                               RecyclerView.OnScrollListener listener) {
        poppyHelper = poppyViewHelper;
        layoutManager = manager;
        delegateListener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View topChild = recyclerView.getChildAt(0);
        int scrollY = 0;
        if (topChild != null) {
            // Assumes every row has the first visible child's height: position 3, height 100 and
            // top -40 give 40 + 300 = 340.
            scrollY = -topChild.getTop()
                    + layoutManager.findFirstVisibleItemPosition() * topChild.getHeight();
        }

        if (Math.abs(scrollY - lastScrollY) >= 5) {
            poppyHelper.updateDirection(lastScrollY, scrollY);
        }
        // Updated on every event, even under the threshold, so a run of steps smaller than 5
        // pixels is never reported.
        lastScrollY = scrollY;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (delegateListener != null)
            delegateListener.onScrollStateChanged(recyclerView, newState);
    }
}
