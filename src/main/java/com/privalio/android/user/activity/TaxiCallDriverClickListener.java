/*
 * Forwards a click to the taxi order activity's callDriver. The ButterKnife
 * DebouncingOnClickListener base ignores further clicks that arrive in quick succession, so one
 * tap starts one call.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaxiCallDriverClickListener extends DebouncingOnClickListener {
    final TaxiOrderDetailActivity$$ViewBinder binder;
    final TaxiOrderDetailActivity target;

    TaxiCallDriverClickListener(TaxiOrderDetailActivity$$ViewBinder binder, TaxiOrderDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.callDriver();
    }
}
