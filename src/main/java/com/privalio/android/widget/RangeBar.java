/*
 * A two-thumb selector over six ticks. barLeft, tickSpacing and xOf map an index to an x that sits
 * one thumb radius plus 1dp inside the padding on each side, and nearestIndex maps an x back to an
 * index. A touch picks a thumb on down and draws it at the finger while it moves, using
 * pressedThumb and pressedX. On release the thumb snaps to a tick, its leftIndex or rightIndex is
 * stored and the listener is called. limitX keeps leftIndex no greater than rightIndex throughout.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar with evenly spaced ticks (indexes 0 to 5) and two thumbs. Dragging a thumb snaps
 * it to the nearest tick and reports both thumbs' indexes, left first.
 */
public class RangeBar extends View {

    /**
     * All the geometry and clamping use this count, so indexes run from 0 to 5.
     */
    private static final int TICK_COUNT = 6;

    private final float density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stored in px.
     */
    private float tickHeight;
    private float thumbRadius;
    private int thumbColorNormal = 0xffffffff;
    private int thumbColorPressed = 0xff2196f3;
    /**
     * The thumbs start spanning the whole bar.
     */
    private int leftIndex = 0;
    private int rightIndex = TICK_COUNT - 1;
    // While dragging: which thumb (0 none, 1 left, 2 right) and where it is.
    private int pressedThumb;
    private float pressedX;
    private OnRangeBarChangeListener rangeBarChangeListener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        tickHeight = 4 * density;
        thumbRadius = 12 * density;
        barPaint.setColor(0xffcccccc);
        barPaint.setStrokeWidth(2 * density);
        linePaint.setColor(0xff2196f3);
        linePaint.setStrokeWidth(4 * density);
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.rangeBarChangeListener = listener;
    }

    /**
     * Places the thumbs at the given tick indexes (0-based); does not call the listener.
     */
    public void setThumbIndices(int left, int right) {
        // The arguments may come in either order and out of range: (7, -1) gives left 0 and right
        // 5.
        leftIndex = clampIndex(Math.min(left, right));
        rightIndex = clampIndex(Math.max(left, right));
        invalidate();
    }

    /** Tick height in dp. */
    public void setTickHeight(float tickHeight) {
        this.tickHeight = tickHeight * density;
        invalidate();
    }

    /** Bar thickness in px. */
    public void setBarWeight(float barWeight) {
        barPaint.setStrokeWidth(barWeight);
        invalidate();
    }

    /** Thumb radius in dp. */
    public void setThumbRadius(float thumbRadius) {
        this.thumbRadius = thumbRadius * density;
        // Layout is requested because the measured height depends on the radius.
        requestLayout();
        invalidate();
    }

    public void setConnectingLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setThumbColorPressed(int color) {
        thumbColorPressed = color;
        invalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(TICK_COUNT - 1, index));
    }

    private float barLeft() {
        // The bar starts a thumb radius plus 1dp inside the padding, so a thumb at either end fits
        // inside the view.
        return getPaddingLeft() + thumbRadius + density;
    }

    private float tickSpacing() {
        float barRight = getWidth() - getPaddingRight() - thumbRadius - density;
        // Six ticks leave five gaps: a 400px view at density 2 without padding gives radius 24, a
        // bar from 26 to 374 and a spacing of 69.6.
        return (barRight - barLeft()) / (TICK_COUNT - 1);
    }

    private float xOf(int index) {
        return barLeft() + tickSpacing() * index;
    }

    private int nearestIndex(float x) {
        float spacing = tickSpacing();
        // Rounds to the nearest tick: in that example, x = 200 gives (200 - 26) / 69.6 = 2.5,
        // which rounds to 3. A view too narrow for any spacing yields 0.
        return spacing <= 0 ? 0 : clampIndex(Math.round((x - barLeft()) / spacing));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (200 * density), widthMeasureSpec);
        // The height fits the thumb diameter plus 4dp and the padding; the default width is 200dp.
        int height = resolveSize((int) (thumbRadius * 2 + 4 * density) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = xOf(0);
        float right = xOf(TICK_COUNT - 1);
        canvas.drawLine(left, cy, right, cy, barPaint);
        if (tickHeight > 0) {
            for (int i = 0; i < TICK_COUNT; i++) {
                float x = xOf(i);
                // Each tick is centred on the bar, half its height on each side, and uses the
                // bar's paint.
                canvas.drawLine(x, cy - tickHeight / 2f, x, cy + tickHeight / 2f, barPaint);
            }
        }
        // The dragged thumb follows the finger while the other stays on its tick.
        float leftX = pressedThumb == 1 ? pressedX : xOf(leftIndex);
        float rightX = pressedThumb == 2 ? pressedX : xOf(rightIndex);
        // The highlight line between the two thumbs is drawn before them, so it lies underneath.
        canvas.drawLine(leftX, cy, rightX, cy, linePaint);
        drawThumb(canvas, leftX, cy, pressedThumb == 1);
        drawThumb(canvas, rightX, cy, pressedThumb == 2);
    }

    private void drawThumb(Canvas canvas, float x, float cy, boolean pressed) {
        // One Paint serves for both fill and outline, so its style and colour are set again for
        // each part.
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(pressed ? thumbColorPressed : thumbColorNormal);
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(density);
        // The outline takes the colour of the connecting line.
        thumbPaint.setColor(linePaint.getColor());
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar ignores all touches.
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger; on a tie the one that can move that way.
                float toLeft = Math.abs(x - xOf(leftIndex));
                float toRight = Math.abs(x - xOf(rightIndex));
                // For example, with both thumbs on tick 2 the distances are equal: a finger left
                // of them takes the left thumb, otherwise the right one.
                if (toLeft < toRight || (toLeft == toRight && x < xOf(leftIndex))) {
                    pressedThumb = 1;
                } else {
                    pressedThumb = 2;
                }
                pressedX = limitX(x);
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    pressedX = limitX(x);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != 0) {
                    // The thumb snaps to the tick nearest the limited release point, and CANCEL
                    // snaps the same way as UP. The listener is called even when the index did not
                    // change.
                    int index = nearestIndex(limitX(x));
                    if (pressedThumb == 1) {
                        leftIndex = index;
                    } else {
                        rightIndex = index;
                    }
                    pressedThumb = 0;
                    invalidate();
                    if (rangeBarChangeListener != null) {
                        rangeBarChangeListener.onRangeBarChanged(this, leftIndex, rightIndex);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // A thumb stays on the bar and does not pass the other thumb.
    private float limitX(float x) {
        if (pressedThumb == 1) {
            // The left thumb may reach the right thumb's tick but not pass it, so both indexes can
            // be equal.
            return Math.max(xOf(0), Math.min(xOf(rightIndex), x));
        }
        // Otherwise it is the right thumb, kept between the left thumb's tick and the last tick.
        return Math.max(xOf(leftIndex), Math.min(xOf(TICK_COUNT - 1), x));
    }

    public interface OnRangeBarChangeListener {
        void onRangeBarChanged(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }
}
