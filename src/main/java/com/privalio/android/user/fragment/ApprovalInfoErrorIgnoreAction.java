/*
 * Rx error handler for the approval-info request that discards the throwable. A failed load shows
 * nothing and leaves that row unchanged.
 */
package com.privalio.android.user.fragment;

import rx.functions.Action1;

class ApprovalInfoErrorIgnoreAction implements Action1<Throwable> {
  final FlightApprovalOrderListFragment fragment;

  ApprovalInfoErrorIgnoreAction(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Throwable e) {
    ignoreApprovalInfoError(e);
  }

  public void ignoreApprovalInfoError(Throwable e) {
  }
}
