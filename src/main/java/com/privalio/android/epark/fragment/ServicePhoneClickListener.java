/*
 * Forwards a click on its bound view to ParkingProcessFragment.servicePhoneBtn. ButterKnife's
 * DebouncingOnClickListener filters repeat clicks arriving in quick succession before doClick
 * runs, so a burst of taps triggers the service call action once.
 */
package com.privalio.android.epark.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServicePhoneClickListener extends DebouncingOnClickListener {
    final ParkingProcessFragment$$ViewBinder binder;
    final ParkingProcessFragment fragment;

    ServicePhoneClickListener(ParkingProcessFragment$$ViewBinder parkingProcessFragment$$ViewBinder, ParkingProcessFragment fragment1) {
        super();
        binder = parkingProcessFragment$$ViewBinder;
        fragment = fragment1;
    }

    @Override
    public void doClick(View view) {
        fragment.servicePhoneBtn();
    }
}
