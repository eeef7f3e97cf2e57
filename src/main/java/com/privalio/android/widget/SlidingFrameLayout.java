/*
 * Gives property animators a width-relative translation: setXFraction multiplies the fraction by
 * the current width, and getXFraction divides the translation back by it.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that can be slid sideways by a fraction of its width, so an objectAnimator on the
 * "xFraction" property moves it in or out whatever its size.
 */
public class SlidingFrameLayout extends FrameLayout {

    public SlidingFrameLayout(Context context) {
        super(context);
    }

    public SlidingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getXFraction() {
        int width = getWidth();
        // A view that has not been laid out has width 0, so the getter returns 0 rather than
        // dividing by zero.
        return width == 0 ? 0 : getTranslationX() / width;
    }

    public void setXFraction(float fraction) {
        setTranslationX(getWidth() * fraction);
    }
}
