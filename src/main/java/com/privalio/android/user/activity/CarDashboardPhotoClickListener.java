/*
 * ButterKnife click listener on the park order detail screen that sends a debounced click to the
 * activity's carDashboardPhoto method.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarDashboardPhotoClickListener extends DebouncingOnClickListener {
    final ParkOrderDetailActivity$$ViewBinder binder;
    final ParkOrderDetailActivity target;

    CarDashboardPhotoClickListener(ParkOrderDetailActivity$$ViewBinder parkOrderDetailActivity$$ViewBinder, ParkOrderDetailActivity parkOrderDetailActivity) {
        this.binder = parkOrderDetailActivity$$ViewBinder;
        this.target = parkOrderDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener drops rapid repeat clicks, so the photo action is started only
        // once per quick burst of taps.
        this.target.carDashboardPhoto();
    }
}
