/*
 * Places every adapter item itself in onLayoutChildren: it measures each item and starts a new row
 * when the item would not fit. It does not fill views lazily or recycle them on scroll. expand and
 * collapse change one flag and request a new layout, which reruns the whole pass. Scrolling and
 * predictive animations are turned off, so each layout is a single pass from the top.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its items out left to right and wraps to a new row when the next item would pass the
 * width given to the constructor (or the view's own width when that is smaller). Collapsed it
 * shows only the first row; expanded it shows every row. It does not scroll.
 */
public class AutoNextLineLayoutManager extends LinearLayoutManager {

    private final int maxWidth;
    private boolean expanded;

    public AutoNextLineLayoutManager(Context context, int maxWidth) {
        super(context);
        this.maxWidth = maxWidth;
    }

    public void expand() {
        expanded = true;
        requestLayout();
    }

    public void collapse() {
        expanded = false;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All attached views are scrapped first, so each pass lays out again from position 0.
        detachAndScrapAttachedViews(recycler);
        // Before the view has a width, maxWidth alone is used. For example, a 1080-pixel view with
        // maxWidth 900 wraps at 900 minus the right padding.
        int width = getWidth() > 0 ? Math.min(getWidth(), maxWidth) : maxWidth;
        int left = getPaddingLeft();
        int right = width - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // An item moves to a new row only when the current row already holds something, so an
            // item wider than the row still gets a row of its own. When collapsed, the first item
            // that does not fit is recycled and the loop ends, so no later item is added even if
            // it would fit.
            if (x + w > right && x > left) {
                if (!expanded) {
                    removeAndRecycleView(view, recycler);
                    break;
                }
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
