/*
 * Clips all of its drawing to a circle while a reveal animation runs. startReveal works out the
 * radius needed to cover the view from the given point and starts an Animation whose
 * applyTransformation updates radius and redraws. draw clips to centerX, centerY and radius while
 * animating, draws normally when contentShown is true, and draws nothing otherwise. show, hide,
 * reveal and revealFrom all lead to startReveal, and setContentShown sets the end state at once
 * without animating.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

/**
 * FrameLayout that shows or hides its content (background included) with a circle growing from,
 * or shrinking to, a given point.
 */
public class RevealLayout extends FrameLayout {

    /**
     * The duration in milliseconds used by reveal and revealFrom.
     */
    private static final int DEFAULT_DURATION = 350;

    private final Path clipPath = new Path();
    private boolean contentShown = true;
    private boolean animating;
    private float centerX;
    private float centerY;
    private float radius;

    public RevealLayout(Context context) {
        this(context, null);
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes draw() run even without a background, so the clip also covers the children.
        setWillNotDraw(false);
    }

    public void setContentShown(boolean shown) {
        contentShown = shown;
        animating = false;
        invalidate();
    }

    /**
     * Reveals the content from the centre of the layout.
     */
    public void reveal() {
        revealFrom(getWidth() / 2, getHeight() / 2);
    }

    public void revealFrom(int x, int y) {
        show(x, y, DEFAULT_DURATION, null);
    }

    public void show(int x, int y, int duration, Animation.AnimationListener listener) {
        startReveal(x, y, duration, true, listener);
    }

    public void hide(int x, int y, int duration, Animation.AnimationListener listener) {
        startReveal(x, y, duration, false, listener);
    }

    private void startReveal(int x, int y, int duration, final boolean show, Animation.AnimationListener listener) {
        centerX = x;
        centerY = y;
        // The radius reaches the farthest corner: for a 1080x1920 view and the point (200, 300),
        // dx = 880 and dy = 1620, so the radius is about 1844 and the circle covers every pixel.
        float dx = Math.max(x, getWidth() - x);
        float dy = Math.max(y, getHeight() - y);
        final float maxRadius = (float) Math.sqrt(dx * dx + dy * dy);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Showing grows the radius from 0 to the maximum, and hiding shrinks it to 0.
                radius = maxRadius * (show ? interpolatedTime : 1f - interpolatedTime);
                if (interpolatedTime >= 1f) {
                    animating = false;
                    // At the end of a hide, contentShown is left false, so draw then skips
                    // everything.
                    contentShown = show;
                }
                invalidate();
            }
        };
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        // The radius is set before the animation starts so the first frame is drawn at the right
        // size.
        radius = show ? 0f : maxRadius;
        animating = true;
        // The content counts as shown during the animation; its final value is set when the
        // animation ends.
        contentShown = true;
        startAnimation(animation);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Overriding draw rather than dispatchDraw puts the background inside the clip as well as
        // the children.
        if (animating) {
            clipPath.reset();
            clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
            // save and restore keep the clip to this one draw call.
            canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restore();
        } else if (contentShown) {
            super.draw(canvas);
        }
    }
}
