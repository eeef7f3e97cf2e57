/*
 * Asks the wheel fragment's dismiss listener to close the fragment when a touch lands above the
 * content view, without consuming the touch.
 */
package com.privalio.android.fragment;

import android.view.MotionEvent;
import android.view.View;

class WheelViewTouchListener implements View.OnTouchListener {
    final WheelViewFragment owner;
    final View contentView;

    WheelViewTouchListener(WheelViewFragment owner, View contentView) {
        this.owner = owner;
        this.contentView = contentView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Checked for every motion event, not just the first press, so one gesture above the
        // content can request dismissal more than once.
        if (event.getY() < contentView.getTop() && owner.dismissListener != null) {
            owner.dismissListener.onDismissRequested();
        }
        return false;
    }
}
