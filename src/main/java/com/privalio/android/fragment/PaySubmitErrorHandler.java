/*
 * Error step of the take-car submit: it turns the progress dialog into an error message.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class PaySubmitErrorHandler implements rx.functions.Action1 {

  PaySubmitErrorHandler(OrderListFragment fragment, ProgressDialogFragment dialogFragment) {
    this.host = fragment;
    this.dialog = dialogFragment;
  }

  final OrderListFragment host;
  final ProgressDialogFragment dialog;

  @Override
  public void call(Object o) {
    handlePayError((Throwable) o);
  }

  public void handlePayError(Throwable e) {
    // Throwables other than RequestErrorThrowable leave this empty; a RequestErrorThrowable with
    // an empty message falls back to the submit failure text.
    String errorMsg = "";
    if (e instanceof RequestErrorThrowable) {
      RequestErrorThrowable throwable = (RequestErrorThrowable) e;
      errorMsg = throwable.getMessage();
      if (StringUtils.isEmpty(errorMsg)) {
        errorMsg = host.getString(R.string.submit_order_failed);
      }
    }
    dialog.showError(errorMsg);
  }
}
