/*
 * ButterKnife click listener on the park order detail screen that sends a debounced click to the
 * activity's carFrontPhoto method.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarFrontPhotoClickListener extends DebouncingOnClickListener {
    final ParkOrderDetailActivity$$ViewBinder binder;
    final ParkOrderDetailActivity target;

    CarFrontPhotoClickListener(ParkOrderDetailActivity$$ViewBinder parkOrderDetailActivity$$ViewBinder, ParkOrderDetailActivity parkOrderDetailActivity) {
        this.binder = parkOrderDetailActivity$$ViewBinder;
        this.target = parkOrderDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // Quick repeat taps are filtered out by DebouncingOnClickListener before this runs, and
        // the clicked view is not read.
        this.target.carFrontPhoto();
    }
}
