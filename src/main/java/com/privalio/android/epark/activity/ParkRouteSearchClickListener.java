/*
 * Click handler for the route search button. DebouncingOnClickListener filters rapid repeat
 * clicks, and each accepted click calls the activity's searchRouteBtn.
 */
package com.privalio.android.epark.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ParkRouteSearchClickListener extends DebouncingOnClickListener {
    final ParkRouteActivity$$ViewBinder binder;
    final ParkRouteActivity activity;

    ParkRouteSearchClickListener(ParkRouteActivity$$ViewBinder binder, ParkRouteActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.searchRouteBtn();
    }
}
