/*
 * Forwards a tap to ParkingActivity.getAirportWithFliNum, which looks up the airport from the
 * flight number. Repeat taps right after an accepted one are ignored by the debouncing base class.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AirportFlightClickListener extends DebouncingOnClickListener{

    final ParkingActivity$$ViewBinder binder;
    final ParkingActivity activity;

    AirportFlightClickListener(ParkingActivity$$ViewBinder binder,
                               ParkingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0){
        activity.getAirportWithFliNum();
    }
}
