/*
 * Debounced click handler that calls retry on its HotelApprovalOrderListFragment.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelApprovalRetryClickListener extends DebouncingOnClickListener {
    final HotelApprovalOrderListFragment$$ViewBinder binder;
    final HotelApprovalOrderListFragment fragment;

    HotelApprovalRetryClickListener(HotelApprovalOrderListFragment$$ViewBinder binder, HotelApprovalOrderListFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.retry();
    }
}
