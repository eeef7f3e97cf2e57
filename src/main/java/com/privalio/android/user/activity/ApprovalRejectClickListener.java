/*
 * Routes a debounced click on a view bound by ApprovalDetailActivity$$ViewBinder to the activity's
 * rejectBtn method; Butter Knife's DebouncingOnClickListener base drops rapid repeat clicks.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApprovalRejectClickListener extends DebouncingOnClickListener {
    final ApprovalDetailActivity$$ViewBinder binder;
    final ApprovalDetailActivity activity;

    ApprovalRejectClickListener(ApprovalDetailActivity$$ViewBinder binder, ApprovalDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View p0) {
        this.activity.rejectBtn();
    }
}
