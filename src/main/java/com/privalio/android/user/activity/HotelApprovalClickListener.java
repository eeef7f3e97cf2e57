/*
 * Debounced click handler bound through HotelApprovalDetailActivity$$ViewBinder; an accepted click
 * calls the activity's approval method, while Butter Knife's base class drops rapid repeat clicks.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelApprovalClickListener extends DebouncingOnClickListener {
    final HotelApprovalDetailActivity$$ViewBinder binder;
    final HotelApprovalDetailActivity activity;

    HotelApprovalClickListener(HotelApprovalDetailActivity$$ViewBinder binder, HotelApprovalDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.approval();
    }
}
