/*
 * A ScrollView that passes its new vertical offset to a single listener after each scroll change.
 */
package com.privalio.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position to a listener.
 */
public class ObserveScrollView extends ScrollView {

    private OnScrollYChangedListener scrollYChangedListener;

    public ObserveScrollView(Context context) {
        super(context);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollYChangedListener(OnScrollYChangedListener listener) {
        this.scrollYChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the scroll state is updated before the listener sees it.
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new top scroll offset in pixels; a change that moves only x does not reach the
        // listener.
        if (scrollYChangedListener != null && t != oldt) {
            scrollYChangedListener.onScrollYChanged(t);
        }
    }

    public interface OnScrollYChangedListener {
        void onScrollYChanged(int y);
    }
}
