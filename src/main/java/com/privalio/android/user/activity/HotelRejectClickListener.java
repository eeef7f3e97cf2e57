/*
 * Debounced click handler bound through HotelApprovalDetailActivity$$ViewBinder; an accepted click
 * calls the activity's rejectBtn method, matching ApprovalRejectClickListener but for the hotel
 * approval screen.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelRejectClickListener extends DebouncingOnClickListener {
    final HotelApprovalDetailActivity$$ViewBinder binder;
    final HotelApprovalDetailActivity activity;

    HotelRejectClickListener(HotelApprovalDetailActivity$$ViewBinder binder, HotelApprovalDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View p0) {
        this.activity.rejectBtn();
    }
}
