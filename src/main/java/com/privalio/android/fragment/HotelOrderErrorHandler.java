/*
 * Error step of the hotel order load: it shows the server message, or a default hotel failure text
 * when that message is empty, with a retry that refreshes the whole list.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class HotelOrderErrorHandler implements rx.functions.Action1 {

  HotelOrderErrorHandler(OrderListFragment fragment) {
    this.host = fragment;
  }

  final OrderListFragment host;

  @Override
  public void call(Object o) {
    handleError((Throwable) o);
  }

  /**
   * 查询酒店订单出错
   */
  public void handleError(Throwable e) {
    host.initialLoad = false;
    if (e instanceof RequestErrorThrowable) {
      RequestErrorThrowable error = (RequestErrorThrowable) e;
      String message = error.getMessage();
      if (StringUtils.isEmpty(message)) {
        message = host.getString(R.string.get_hotel_order_failed);
      } else {
        message = error.getMessage();
      }
      host.showError(error.getErrorCode(), message, new HotelOrderRetryTask(this));
    }

  }
}
