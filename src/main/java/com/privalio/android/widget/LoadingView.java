/*
 * Draws one of four looks chosen by the int viewState, each in its own settable colour, all with
 * one shared round-capped stroke. onDraw sizes a circle to the padded content area and switches on
 * the state: 1, 2 and 3 draw a ring with a mark built from fractions of the radius. Every other
 * value, including the initial 0, draws a rotating arc that schedules its own next frame. The
 * setters only store the value and invalidate, and no state number is rejected.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress indicator with four states: 0 a spinning arc while loading, 1 a tick for success,
 * 2 a cross for failure and 3 an exclamation mark for an empty result.
 */
public class LoadingView extends View {

    /**
     * Starts at 0, which is the spinning state.
     */
    private int viewState;
    private int normalColor = 0xff2196f3;
    private int successColor = 0xff4caf50;
    private int failedColor = 0xfff44336;
    private int emptyResultColor = 0xff999999;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The 3dp stroke is shared by the rings, the marks and the arc.
        paint.setStrokeWidth(3 * density);
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
        invalidate();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setSuccessColor(int color) {
        successColor = color;
        invalidate();
    }

    public void setFailedColor(int color) {
        failedColor = color;
        invalidate();
    }

    public void setEmptyResultColor(int color) {
        emptyResultColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is a 48dp square.
        int size = (int) (48 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side of the area inside the padding is used, so the shape stays round in a
        // view that is not square.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius is inset by one stroke width so the ring is not cut off; a 96px area with a
        // 6px stroke gives r = 42.
        float r = size / 2f - paint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        switch (viewState) {
            case 1:
                // The colour is set on every draw because one Paint serves all the states.
                paint.setColor(successColor);
                canvas.drawCircle(cx, cy, r, paint);
                // The tick is two strokes that meet below and left of the centre: with r = 40 it
                // runs from (cx-18, cy) to (cx-4, cy+14), then up to (cx+18, cy-12).
                canvas.drawLine(cx - r * 0.45f, cy, cx - r * 0.1f, cy + r * 0.35f, paint);
                canvas.drawLine(cx - r * 0.1f, cy + r * 0.35f, cx + r * 0.45f, cy - r * 0.3f, paint);
                break;
            case 2:
                paint.setColor(failedColor);
                canvas.drawCircle(cx, cy, r, paint);
                // Two diagonals reaching 0.35r from the centre in each direction form the cross.
                canvas.drawLine(cx - r * 0.35f, cy - r * 0.35f, cx + r * 0.35f, cy + r * 0.35f, paint);
                canvas.drawLine(cx + r * 0.35f, cy - r * 0.35f, cx - r * 0.35f, cy + r * 0.35f, paint);
                break;
            case 3:
                paint.setColor(emptyResultColor);
                canvas.drawCircle(cx, cy, r, paint);
                // The bar runs from 0.5r above the centre to 0.1r below it, then a point is drawn
                // 0.4r below; the round cap turns that point into a dot one stroke wide.
                canvas.drawLine(cx, cy - r * 0.5f, cx, cy + r * 0.1f, paint);
                canvas.drawPoint(cx, cy + r * 0.4f, paint);
                break;
            default:
                // One turn per second; redrawn for as long as the loading state is on screen.
                paint.setColor(normalColor);
                // 0.36 degrees per millisecond: 500ms gives 180 degrees.
                float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
                canvas.drawArc(oval, start, 270, false, paint);
                if (isShown()) {
                    postInvalidateOnAnimation();
                }
                break;
        }
    }
}
