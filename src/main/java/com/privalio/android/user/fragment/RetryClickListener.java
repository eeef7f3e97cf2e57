/*
 * Click listener that the view binder creates for the retry view; a click calls the fragment's
 * retry. DebouncingOnClickListener drops a second click that arrives before the first one has been
 * handled.
 */
package com.privalio.android.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetryClickListener extends DebouncingOnClickListener {
  final FlightApprovalOrderListFragment$$ViewBinder binder;
  final FlightApprovalOrderListFragment fragment;

  RetryClickListener(FlightApprovalOrderListFragment$$ViewBinder binder, FlightApprovalOrderListFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.retry();
  }
}
