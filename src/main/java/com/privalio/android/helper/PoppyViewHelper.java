/*
 * Overlays a floating view on a RecyclerView and tracks the scroll direction. attach inflates the
 * float view and wraps the RecyclerView in a FrameLayout, with the float view pinned to its top or
 * bottom edge. It then installs a PoppyScrollListener that is given this helper. updateDirection
 * stores the latest direction and, only when it changes, posts a PoppyViewAnimator to the float
 * view so the update runs on the main thread.
 */
package com.privalio.android.helper;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PoppyViewHelper {

    public enum PoppyViewPosition {
        TOP, BOTTOM
    }

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * These fields are package-visible, and the scroll listener and animator created here both
     * receive this helper.
     */
    PoppyViewPosition position;
    View floatView;

    private final static int SCROLL_THRESHOLD = 5;
    private static final int DIRECTION_DOWN = 1;
    private static final int DIRECTION_UP = -1;
    /**
     * Starts at 0, which matches neither direction, so the first updateDirection call always
     * schedules an update.
     */
    int scrollDirection = 0;
    int lastDirection = DIRECTION_UP;

    public PoppyViewHelper(Activity activity) {
        this(activity, PoppyViewPosition.TOP);
    }

    public PoppyViewHelper(Activity activity, PoppyViewPosition position) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.position = position;
    }

    public View attach(int anchorId, int floatViewId,
                       LinearLayoutManager layoutManager) {
        return attach(anchorId, floatViewId, layoutManager, null);
    }

    public View attach(int anchorId, int floatViewId,
                       LinearLayoutManager layoutManager, RecyclerView.OnScrollListener listener) {
        RecyclerView anchor = (RecyclerView) activity.findViewById(anchorId);
        // Inflated without a parent, so its layout params come from wrapWithFrame and not from the
        // layout root.
        floatView = inflater.inflate(floatViewId, null);
        attachListener(anchor, layoutManager, listener);
        return floatView;
    }

    private void attachListener(RecyclerView anchor,
                                LinearLayoutManager layoutManager, RecyclerView.OnScrollListener listener) {
        wrapWithFrame(anchor);
        // This replaces any scroll listener already on the list; the caller's optional listener is
        // handed to PoppyScrollListener.
        anchor.setOnScrollListener(new PoppyScrollListener(this,
                layoutManager, listener));
    }

    private void wrapWithFrame(View anchor) {
        ViewGroup.LayoutParams lp = anchor.getLayoutParams();
        ViewGroup parent = (ViewGroup) anchor.getParent();
        int index = parent.indexOfChild(anchor);

        FrameLayout frameLayout = new FrameLayout(activity);
        // The params and index were read before removal, so the frame takes the list's exact slot
        // and size. The list must leave its parent first, because a view can have only one parent.
        parent.removeView(anchor);
        parent.addView(frameLayout, index, lp);
        frameLayout.addView(anchor);

        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        int gravity;
        if (position == PoppyViewPosition.BOTTOM)
            gravity = Gravity.BOTTOM;
        else
            gravity = Gravity.TOP;
        fl.gravity = gravity;
        // Added after the list, so the FrameLayout draws the float view on top of it.
        frameLayout.addView(floatView, fl);
        parent.invalidate();
    }

    /**
     * Update direction when RecyclerView scroll up/down.
     */
    final void updateDirection(int dx, int dy) {
        // dy is compared with dx rather than with 0. dy 12 with dx 0 gives DOWN, dy -8 gives UP,
        // and dx 20 with dy 10 also gives UP.
        int direction = dy < dx ? DIRECTION_UP : DIRECTION_DOWN;
        if (direction != scrollDirection) {
            scrollDirection = direction;
            scheduleUpdate();
        }
    }

    private void scheduleUpdate() {
        //run in main thread
        floatView.post(new PoppyViewAnimator(this));
    }

}
