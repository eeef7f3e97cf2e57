/*
 * Forwards a tap to the parking screen's addCarRegion. The debouncing base class ignores taps that
 * come right after an accepted one, and the tapped view is not used.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddCarRegionClickListener extends DebouncingOnClickListener{

    final ParkingActivity$$ViewBinder binder;
    final ParkingActivity activity;

    AddCarRegionClickListener(ParkingActivity$$ViewBinder binder,
                            ParkingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0){
        activity.addCarRegion();
    }
}
