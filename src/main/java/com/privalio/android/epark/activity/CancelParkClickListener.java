/*
 * Forwards a tap on the order result screen to its cancelPark method. The debouncing base class
 * drops repeat taps that follow an accepted one, and the tapped view is ignored.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelParkClickListener extends DebouncingOnClickListener{

    final ParkOrderResultActivity$$ViewBinder binder;
    final ParkOrderResultActivity activity;

    CancelParkClickListener(ParkOrderResultActivity$$ViewBinder binder,
                            ParkOrderResultActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0){
        activity.cancelPark();
    }
}
