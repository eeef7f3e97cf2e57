/*
 * Reports touches on the fragment's root view that land above the content panel as outside touches
 * to the fragment's listener.
 */
package com.privalio.android.hotel.fragment;

import android.view.MotionEvent;
import android.view.View;

class ContentTouchListener implements View.OnTouchListener {
    final StarAndBusinessFragment fragment;
    final View contentView;

    ContentTouchListener(StarAndBusinessFragment fragment, View contentView) {
        this.fragment = fragment;
        this.contentView = contentView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getY() < contentView.getTop()) {
            if (fragment.listener != null) {
                fragment.listener.onOutsideTouch();
            }
        }
        // Returning false leaves the event unconsumed, so normal touch handling continues.
        return false;
    }
}
