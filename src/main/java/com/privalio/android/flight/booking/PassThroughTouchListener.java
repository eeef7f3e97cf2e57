/*
 * Returns false for every touch, leaving each event unconsumed so the view and its other listeners
 * handle it as usual.
 */
package com.privalio.android.flight.booking;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
    final FlightListFragment fragment;
    PassThroughTouchListener(FlightListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
