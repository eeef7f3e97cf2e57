/*
 * Debounced click handler bound through HotelApprovalDetailActivity$$ViewBinder that calls the
 * activity's approvalInfo method; Butter Knife's base class ignores repeat clicks that arrive in
 * quick succession.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelApprovalInfoClickListener extends DebouncingOnClickListener {
    final HotelApprovalDetailActivity$$ViewBinder binder;
    final HotelApprovalDetailActivity activity;

    HotelApprovalInfoClickListener(HotelApprovalDetailActivity$$ViewBinder binder, HotelApprovalDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.approvalInfo();
    }
}
