/*
 * Forwards a click on its bound view to ParkSelectAirportFragment.showBuildingLayout.
 * ButterKnife's DebouncingOnClickListener filters repeat clicks arriving in quick succession
 * before doClick runs, so a burst of taps switches to the building layout once.
 */
package com.privalio.android.epark.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowBuildingClickListener extends DebouncingOnClickListener {
    final ParkSelectAirportFragment$$ViewBinder binder;
    final ParkSelectAirportFragment fragment;

    ShowBuildingClickListener(ParkSelectAirportFragment$$ViewBinder parkSelectAirportFragment$$ViewBinder, ParkSelectAirportFragment fragment1) {
        super();
        binder = parkSelectAirportFragment$$ViewBinder;
        fragment = fragment1;
    }

    @Override
    public void doClick(View view) {
        fragment.showBuildingLayout();
    }
}
