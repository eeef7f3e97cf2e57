/*
 * Click handler for the driver phone view. DebouncingOnClickListener ignores clicks arriving in
 * quick succession before doClick calls the activity's driverPhone.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ParkRouteDriverPhoneClickListener extends DebouncingOnClickListener {
    final ParkRouteActivity$$ViewBinder binder;
    final ParkRouteActivity activity;

    ParkRouteDriverPhoneClickListener(ParkRouteActivity$$ViewBinder binder, ParkRouteActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.driverPhone();
    }
}
