/*
 * Detects a downward pull and reports it through OnDragChangedListener without moving any view.
 * onInterceptTouchEvent watches gestures on their way to the children and takes one over once it
 * becomes a mostly vertical downward move past the touch slop. From then on onTouchEvent receives
 * the moves and reports the clamped distance, and on release or cancel it reports the last
 * distance. downX, downY and dragging are shared by both methods and reset at every ACTION_DOWN.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * FrameLayout that tracks a downward pull. While the finger moves it reports state 2 (dragging)
 * with the pulled distance, capped at getMaxDragValue(); on release it reports state 1 with the
 * last distance. It moves nothing itself.
 */
public class DragFrameLayout extends FrameLayout {

    private static final int STATE_RELEASED = 1;
    private static final int STATE_DRAGGING = 2;

    private OnDragChangedListener dragChangedListener;
    private final int touchSlop;
    /**
     * The pull limit is 100dp, for example 300px at density 3.
     */
    private final float maxDragValue;
    private float downX;
    private float downY;
    /**
     * The last reported distance, kept so the release event can report it again.
     */
    private float offset;
    private boolean dragging;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxDragValue = 100 * getResources().getDisplayMetrics().density;
    }

    public void setOnDragChangedListener(OnDragChangedListener listener) {
        this.dragChangedListener = listener;
    }

    public float getMaxDragValue() {
        return maxDragValue;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The gesture is claimed only for a pull that goes down and is steeper than 45
                // degrees: dy 20 with dx 30 stays with the children.
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children, which then receive
        // ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // This case runs when no child consumed the down event; returning true keeps the
                // rest of the gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only the slop is checked here, not the sideways movement.
                if (!dragging && dy > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The distance from the down point, clamped to 0..maxDragValue: moving back
                    // above the start reports 0, and a 450px pull with a 300px limit reports 300.
                    offset = Math.max(0f, Math.min(maxDragValue, dy));
                    if (dragChangedListener != null) {
                        dragChangedListener.onDragChanged(STATE_DRAGGING, offset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release is reported only for a gesture that became a drag, so a tap reports
                // nothing.
                if (dragging) {
                    dragging = false;
                    if (dragChangedListener != null) {
                        dragChangedListener.onDragChanged(STATE_RELEASED, offset);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public interface OnDragChangedListener {
        void onDragChanged(int state, float offset);
    }
}
