package com.privalio.android.user.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Blocks touches from reaching the views underneath.
 */
class TouchBlockListener implements View.OnTouchListener {
    final ParkOrderDetailActivity activity;

    TouchBlockListener(ParkOrderDetailActivity parkOrderDetailActivity) {
        this.activity = parkOrderDetailActivity;
    }

    // Consumes every touch event so it does not reach the views below.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
