/*
 * Error step of the flight order load: it clears initialLoad and goes on to hotel orders, so a
 * flight failure does not stop the chain.
 */
package com.privalio.android.fragment;

class FlightOrderErrorHandler implements rx.functions.Action1 {

  FlightOrderErrorHandler(OrderListFragment fragment) {
    this.host = fragment;
  }

  final OrderListFragment host;


  @Override
  public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable e) {
    host.initialLoad = false;
    //info 机票订单返回错误,不影响查询酒店订单
    host.loadHotelOrders();
  }
}
