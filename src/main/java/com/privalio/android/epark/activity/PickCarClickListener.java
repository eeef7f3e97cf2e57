/*
 * Routes a click on ParkOrderResultActivity's pick-car view to its pickCar method.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickCarClickListener extends DebouncingOnClickListener {
    final ParkOrderResultActivity$$ViewBinder binder;
    final ParkOrderResultActivity activity;

    PickCarClickListener(ParkOrderResultActivity$$ViewBinder viewBinder, ParkOrderResultActivity target) {
        this.binder = viewBinder;
        this.activity = target;
    }

    /**
     * Repeat taps are dropped by the debouncing base class until clicks are re-enabled, so one
     * pick-car request starts per burst.
     */
    @Override public void doClick(View p0) {
        activity.pickCar();
    }
}
