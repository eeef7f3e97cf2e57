/*
 * Rx error handler for the operated-list request that discards the throwable. The list and all
 * fragment flags stay as they were.
 */
package com.privalio.android.user.fragment;

import rx.functions.Action1;

class OperatedListErrorIgnoreAction implements Action1<Throwable> {
  final FlightApprovalOrderListFragment fragment;

  OperatedListErrorIgnoreAction(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Throwable e) {
    ignoreOperatedError(e);
  }

  public void ignoreOperatedError(Throwable e) {
  }
}
