/*
 * Touch listener that acts on nothing and returns false, so each event is left unconsumed and the
 * view's normal touch and click handling still runs.
 */
package com.privalio.android.user.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets touch events pass through without consuming them.
 */
class FlightOrderTouchListener implements View.OnTouchListener {

    private final FlightOrderDetailActivity activity;

    FlightOrderTouchListener(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
