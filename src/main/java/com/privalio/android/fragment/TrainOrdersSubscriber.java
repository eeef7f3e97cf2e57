/*
 * Train step: adds any returned train orders, then continues to taxi orders, including when the
 * list is null or empty.
 */
package com.privalio.android.fragment;

import com.privalio.android.business.train.GetTrainOrdersResponse;

class TrainOrdersSubscriber implements rx.functions.Action1 {


  TrainOrdersSubscriber(OrderListFragment fragment) {
    this.host = fragment;
  }

  final OrderListFragment host;

  @Override
  public void call(Object o) {
    handleTrainOrders((GetTrainOrdersResponse) o);
  }

  public void handleTrainOrders(GetTrainOrdersResponse res) {
    if (res.items != null && res.items.size() != 0) {
      host.addTrainOrders(res.items);
      host.loadTaxiOrders();
    } else {
      host.loadTaxiOrders();
    }
  }
}
