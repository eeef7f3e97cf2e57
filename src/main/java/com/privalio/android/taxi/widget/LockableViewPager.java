/*
 * Lets a screen turn swiping between pages on and off with one flag that is checked on every
 * touch.
 */
package com.privalio.android.taxi.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose paging by swipe can be turned off (setCanScroll(false)); pages can still be
 * set from code.
 */
public class LockableViewPager extends ViewPager {
    private boolean canScroll = true;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While locked, the pager never intercepts, so touches go to the page's own views.
        return canScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, the super call is skipped, so no drag starts; setCurrentItem is not
        // affected by the flag.
        return canScroll && super.onTouchEvent(event);
    }
}
