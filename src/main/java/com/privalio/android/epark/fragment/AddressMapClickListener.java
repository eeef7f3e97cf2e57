/*
 * Forwards a click on its bound view to ParkingProcessFragment.addressMapBtn. ButterKnife's
 * DebouncingOnClickListener drops repeat clicks that arrive in quick succession before doClick
 * runs, so a burst of taps reaches the fragment once.
 */
package com.privalio.android.epark.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressMapClickListener extends DebouncingOnClickListener {
    final ParkingProcessFragment$$ViewBinder binder;
    final ParkingProcessFragment fragment;

    AddressMapClickListener(ParkingProcessFragment$$ViewBinder parkingProcessFragment$$ViewBinder, ParkingProcessFragment fragment1) {
        super();
        binder = parkingProcessFragment$$ViewBinder;
        fragment = fragment1;
    }

    @Override
    public void doClick(View view) {
        fragment.addressMapBtn();
    }
}
