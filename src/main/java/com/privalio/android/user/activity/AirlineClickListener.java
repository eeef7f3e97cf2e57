/*
 * Debounced click handler that opens the airline layout on FlightApplyChangeActivity;
 * ButterKnife's base class ignores further taps until a reset it posts to the view has run.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AirlineClickListener extends DebouncingOnClickListener {
    final FlightApplyChangeActivity$$ViewBinder binder;
    final FlightApplyChangeActivity activity;

    AirlineClickListener(FlightApplyChangeActivity$$ViewBinder binder,
                         FlightApplyChangeActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Called only for clicks the debouncing base lets through.
     */
    @Override
    public void doClick(View view) {
        activity.showAirlineLayout();
    }
}
