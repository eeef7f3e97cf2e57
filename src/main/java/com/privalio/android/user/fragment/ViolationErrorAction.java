/*
 * Rx error handler for the list request. For a RequestErrorThrowable it shows the fragment's error
 * view in the loading container with the server message, or user_violation_order_fail when that
 * message is empty. The view's retry runs ViolationRetryRunnable. Other throwables change nothing.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class ViolationErrorAction implements Action1<Throwable> {
  final FlightApprovalOrderListFragment fragment;

  ViolationErrorAction(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Throwable e) {
    onViolationError(e);
  }

  public void onViolationError(Throwable e) {
    if (e instanceof RequestErrorThrowable) {
      RequestErrorThrowable error = ((RequestErrorThrowable) e);
      String errorMessage = error.getMessage();
      // Cleared so scrolling can request a page again after the error.
      fragment.isLoadingMore = false;
      if (StringUtils.isEmpty(errorMessage)) {
        errorMessage = fragment.getString(R.string.user_violation_order_fail);
      }
      fragment.showErrorView(fragment.loadingLayout.container, errorMessage, new ViolationRetryRunnable(this));
    }
  }
}
