/*
 * Connects the swipe-to-refresh gesture to OrderListFragment.refresh.
 */
package com.privalio.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


  OrderRefreshListener(OrderListFragment host) {
    this.host = host;
  }

  final OrderListFragment host;

  @Override
  public void onRefresh() {
    host.refresh();
  }
}
