/*
 * Draws a flight-state ring whose size comes from a screen size the host passes in. setScreenSize
 * stores the dimensions and asks for a new layout, so onMeasure can choose the square side.
 * setState and setProgress only invalidate, so onDraw repaints with the new colour or arc. onDraw
 * works out the stroke and radius from the laid-out size on every pass and reuses the same paint
 * and oval.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a flight's state: state 11 (delayed or cancelled) a red ring, state 2 (taken off)
 * a green arc over a grey ring as far as the flight's progress, state 1 (planned or arrived) a
 * full green ring. Its size follows the screen size given to setScreenSize.
 */
public class RingView extends View {

    private int screenHeight;
    private int screenWidth;
    private int state;
    private float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setScreenSize(int height, int width) {
        this.screenHeight = height;
        this.screenWidth = width;
        requestLayout();
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamps progress to 0..1 so the state-2 arc never goes past a full turn; for example, 1.4
        // becomes 1 and draws 360 degrees.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ring takes half the shorter screen side.
        int size = Math.min(screenWidth, screenHeight) / 2;
        // Before setScreenSize is called both sides are 0, so a 160 dp fallback is used; at
        // density 2 that is 320 px.
        if (size <= 0) {
            size = (int) (160 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twentieth of the shorter side, and the radius is inset by a full stroke
        // so the stroked circle stays inside the view; a 200 px view gives stroke 10 and radius
        // 90.
        float stroke = Math.min(getWidth(), getHeight()) / 20f;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        // A view too small for its own stroke draws nothing.
        if (r <= 0) {
            return;
        }
        paint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        if (state == 11) {
            paint.setColor(0xfff44336);
            canvas.drawCircle(cx, cy, r, paint);
        } else if (state == 2) {
            paint.setColor(0x33ffffff);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xff4caf50);
            // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 0.25 sweeps
            // 90 degrees, ending at the right-hand side.
            canvas.drawArc(oval, -90, 360 * progress, false, paint);
        } else {
            // Any state other than 11 and 2, including the default 0, draws the full green ring.
            paint.setColor(0xff4caf50);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
