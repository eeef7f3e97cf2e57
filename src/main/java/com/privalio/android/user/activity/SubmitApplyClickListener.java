/*
 * Debounced click handler that submits the change application on FlightApplyChangeActivity;
 * ButterKnife's base class drops repeat taps until its posted reset runs.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitApplyClickListener extends DebouncingOnClickListener {
    final FlightApplyChangeActivity$$ViewBinder binder;
    final FlightApplyChangeActivity activity;

    SubmitApplyClickListener(FlightApplyChangeActivity$$ViewBinder binder,
                          FlightApplyChangeActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Called only for clicks the debouncing base lets through.
     */
    @Override
    public void doClick(View view) {
        activity.submitApply();
    }
}
