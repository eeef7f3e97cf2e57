/*
 * Pull-to-refresh handler that empties the hotel approval adapter, redraws the list, and then asks
 * the fragment to load approvals again.
 */
package com.privalio.android.user.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class HotelApprovalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HotelApprovalOrderListFragment fragment;

    HotelApprovalRefreshListener(HotelApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Clearing before the load keeps the old rows from mixing with the rows the new request
        // adds.
        fragment.approvalAdapter.clear();
        fragment.approvalAdapter.notifyDataSetChanged();
        fragment.loadApprovals();
    }
}
