/*
 * Error step of the train order load: for a RequestErrorThrowable it shows the server message, or
 * a default train failure text when that message is empty, with a retry that refreshes the list.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class TrainOrderErrorHandler implements rx.functions.Action1 {

  TrainOrderErrorHandler(OrderListFragment fragment) {
    this.host = fragment;
  }

  final OrderListFragment host;

  @Override
  public void call(Object o) {
    handleError((Throwable) o);
  }

  /**
   * Only RequestErrorThrowable clears initialLoad; any other error is ignored.
   */
  public void handleError(Throwable e) {
    if (e instanceof RequestErrorThrowable) {
      host.initialLoad = false;
      RequestErrorThrowable error = (RequestErrorThrowable) e;
      String message = error.getMessage();
      if (StringUtils.isEmpty(message)) {
        message = host.getString(R.string.get_no_travel_train_order_failed);
      } else {
        message = error.getMessage();
      }
      host.showError(error.getErrorCode(), message, new TrainOrderRetryTask(this));
    }
  }

}
