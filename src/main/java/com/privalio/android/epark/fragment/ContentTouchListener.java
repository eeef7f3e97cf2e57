/*
 * Closes the time picker when a touch lands above its content panel: a y coordinate smaller than
 * contentView's top calls dismissListener.onClose. False is always returned, so the touch is never
 * consumed here.
 */
package com.privalio.android.epark.fragment;

import android.view.MotionEvent;
import android.view.View;

class ContentTouchListener implements View.OnTouchListener {
    final ParkTimeFragment fragment;
    final View contentView;

    ContentTouchListener(ParkTimeFragment parkTimeFragment, View view) {
        fragment = parkTimeFragment;
        contentView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        float y = motionevent.getY();
        if (y < (float) contentView.getTop() && fragment.dismissListener != null) {
            fragment.dismissListener.onClose();
        }
        return false;
    }
}
