/*
 * Rx error handler for a list request that discards the throwable. Nothing is shown, and no
 * fragment state, such as a loading flag, is reset.
 */
package com.privalio.android.user.fragment;

import rx.functions.Action1;

class ListErrorIgnoreAction implements Action1<Throwable> {
  final FlightApprovalOrderListFragment fragment;

  ListErrorIgnoreAction(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Throwable e) {
    ignoreListError(e);
  }

  public void ignoreListError(Throwable e) {
  }
}
