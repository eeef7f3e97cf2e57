/*
 * Forwards a tap to ParkingActivity.submit and passes the tapped view along. Taps that come right
 * after an accepted one are ignored by the debouncing base class.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener{

    final ParkingActivity$$ViewBinder binder;
    final ParkingActivity activity;

    SubmitClickListener(ParkingActivity$$ViewBinder binder,
                                ParkingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0){
        activity.submit(p0);
    }
}
