/*
 * Draws a white, round-capped ring from two fields: spinning, set by startSpinning and cleared by
 * stopSpinning, and progress, a fraction that setProgress keeps in 0..1. Each setter only changes
 * state and calls invalidate. onDraw reads both fields, and spinning wins, so progress is not
 * shown while spinning. stopSpinning also zeroes progress, so the ring stays blank afterwards
 * until setProgress is called again.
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
 * Circular progress: an arc that grows with setProgress (0 to 1), and a spinning arc between
 * startSpinning and stopSpinning.
 */
public class CircleProgressView extends View {

    private float progress;
    private boolean spinning;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xffffffff);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped: 1.5 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void resetProgress() {
        progress = 0f;
        invalidate();
    }

    public void startSpinning() {
        spinning = true;
        invalidate();
    }

    /**
     * Ends the spin and empties the circle for the next pull.
     */
    public void stopSpinning() {
        spinning = false;
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 32dp square; resolveSize keeps an exact size given by the parent and caps the
        // request at an at-most size.
        int size = (int) (32 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves one stroke width inside the smaller side so the stroke is not cut off;
        // a 64px view with a 4px stroke gives r = 28. A view too small for any radius draws
        // nothing.
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        if (spinning) {
            // The start angle turns a full 360 degrees each second: 250ms into a second gives 90
            // degrees.
            float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
            canvas.drawArc(oval, start, 270, false, paint);
            // Another frame is scheduled only while the view is shown; once hidden, the loop stops
            // until something invalidates the view again.
            if (isShown()) {
                postInvalidateOnAnimation();
            }
        } else if (progress > 0f) {
            // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 0.25 gives a
            // 90-degree arc.
            canvas.drawArc(oval, -90, 360 * progress, false, paint);
        }
    }
}
