/*
 * Forwards a click on the bound view to ApprovalDetailActivity.approval().
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs, and the clicked view is
 * ignored.
 */
package com.privalio.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApprovalClickListener extends DebouncingOnClickListener {
    final ApprovalDetailActivity$$ViewBinder binder;
    final ApprovalDetailActivity activity;

    ApprovalClickListener(ApprovalDetailActivity$$ViewBinder binder, ApprovalDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.approval();
    }
}
