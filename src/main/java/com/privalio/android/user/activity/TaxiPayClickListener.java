/*
 * Forwards a click to the taxi order activity's payTaxi. The DebouncingOnClickListener base
 * ignores rapid repeat taps, so one tap starts at most one payment attempt.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaxiPayClickListener extends DebouncingOnClickListener {
    final TaxiOrderDetailActivity$$ViewBinder binder;
    final TaxiOrderDetailActivity target;

    TaxiPayClickListener(TaxiOrderDetailActivity$$ViewBinder binder, TaxiOrderDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.payTaxi();
    }
}
