/*
 * Forwards a click on its bound view to ParkOrderTimeFragment.confirm. ButterKnife's
 * DebouncingOnClickListener filters repeat clicks arriving in quick succession before doClick
 * runs, so a burst of taps confirms only once.
 */
package com.privalio.android.epark.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
    final ParkOrderTimeFragment$$ViewBinder binder;
    final ParkOrderTimeFragment fragment;

    ConfirmClickListener(ParkOrderTimeFragment$$ViewBinder parkOrderTimeFragment$$ViewBinder, ParkOrderTimeFragment fragment1) {
        super();
        binder = parkOrderTimeFragment$$ViewBinder;
        fragment = fragment1;
    }

    @Override
    public void doClick(View view) {
        fragment.confirm();
    }
}
