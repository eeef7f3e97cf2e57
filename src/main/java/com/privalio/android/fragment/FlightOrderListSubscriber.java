/*
 * Adds any returned flight orders to OrderListFragment, then loads hotel orders, the next step of
 * the chain.
 */
package com.privalio.android.fragment;

import com.privalio.android.business.flight.GetFlightOrderListResponse;

class FlightOrderListSubscriber implements rx.functions.Action1 {

  FlightOrderListSubscriber(OrderListFragment fragment) {
    this.host = fragment;
  }

  final OrderListFragment host;

  @Override
  public void call(Object o) {
    handleOrders((GetFlightOrderListResponse) o);
  }

  /**
   * Both branches call loadHotelOrders, so the chain continues whether or not flights were found.
   */
  public void handleOrders(GetFlightOrderListResponse response) {
    if (response.orderData.orderLists.size() == 0) {
      host.loadHotelOrders();
    } else {
      host.addFlightOrders(response.orderData.orderLists);
      host.loadHotelOrders();
    }
  }
}
