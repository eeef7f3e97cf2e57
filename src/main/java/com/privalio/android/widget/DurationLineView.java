/*
 * A drawing view with a single Paint: setColor changes its colour and redraws, and onDraw strokes
 * a centred horizontal line with a dot at each end. It asks for 60dp by 8dp unless the parent
 * fixes the size.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The line drawn between a departure and an arrival time: a horizontal stroke with a dot at each
 * end, in the colour given to setColor.
 */
public class DurationLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public DurationLineView(Context context) {
        this(context, null);
    }

    public DurationLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setColor(0xff999999);
        // The line's stroke is one dp wide.
        paint.setStrokeWidth(density);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (60 * density), widthMeasureSpec);
        int height = resolveSize((int) (8 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dots have a 3dp radius and the line ends at their centres, inset by the padding plus
        // the radius so the dots are not cut off. At density 2, a 120px view without padding gives
        // ends at 6 and 114.
        float radius = 3 * density;
        float cy = getHeight() / 2f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        canvas.drawLine(left, cy, right, cy, paint);
        // The paint keeps its default fill style, so the dots are solid.
        canvas.drawCircle(left, cy, radius, paint);
        canvas.drawCircle(right, cy, radius, paint);
    }
}
