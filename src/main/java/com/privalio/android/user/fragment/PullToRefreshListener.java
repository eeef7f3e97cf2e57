/*
 * Swipe-to-refresh listener that empties the adapter and redraws at once, then calls reloadList.
 * Old rows are gone before the new request starts.
 */
package com.privalio.android.user.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final FlightApprovalOrderListFragment fragment;

  PullToRefreshListener(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.approvalAdapter.clearApprovals();
    fragment.approvalAdapter.notifyDataSetChanged();
    fragment.reloadList();
  }
}
