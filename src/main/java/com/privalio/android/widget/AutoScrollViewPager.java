/*
 * Moves through the pages with a Runnable posted on the view's own handler every 3 seconds, and
 * each run schedules the next. autoScrolling records whether scrolling is wanted, separately from
 * whether a post is pending. That lets onAttachedToWindow resume scrolling, and lets
 * onDetachedFromWindow drop the pending post without forgetting that scrolling was on.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that turns to the next page every few seconds between startAutoScroll and
 * stopAutoScroll. With setCycle(true) it goes back to the first page after the last one;
 * otherwise it stops there.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL_MS = 3000;

    private boolean cycle;
    private boolean autoScrolling;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        // Removing any pending run first keeps at most one post queued, so repeated calls restart
        // the 3-second wait instead of speeding up the pages.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL_MS);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(scrollTask);
    }

    /**
     * Called after a new adapter is set: shows its first page and restarts the timer if running.
     */
    public void onAdapterSet() {
        setCurrentItem(0, false);
        if (autoScrolling) {
            startAutoScroll();
        }
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or only one page nothing moves, but the task still reposts itself, so
        // scrolling begins once there are pages.
        if (count > 1) {
            int next = getCurrentItem() + 1;
            if (next >= count) {
                if (!cycle) {
                    // Without cycle, reaching the last page clears autoScrolling and posts nothing
                    // further, so a later reattach does not resume scrolling.
                    autoScrolling = false;
                    return;
                }
                next = 0;
            }
            setCurrentItem(next, true);
        }
        postDelayed(scrollTask, INTERVAL_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
