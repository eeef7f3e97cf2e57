/*
 * Final step of the order load chain: it stops the refresh spinner, then adds the hotel orders or,
 * when nothing at all was found, builds an empty-state entry.
 */
package com.privalio.android.fragment;

import com.privalio.android.business.hotel.HotelOrderModel;
import com.privalio.android.user.model.ScheduleItemViewModel;

import java.util.ArrayList;

class HotelOrderListSubscriber implements rx.functions.Action1 {

  HotelOrderListSubscriber(OrderListFragment fragment) {
    this.host = fragment;
  }

  final OrderListFragment host;

  @Override
  public void call(Object o) {
    handleHotelOrders((ArrayList<HotelOrderModel>) o);
  }

  public void handleHotelOrders(ArrayList<HotelOrderModel> hotelOrders) {
    host.swipeRefreshLayout.setRefreshing(false);
    // scheduleItems is filled by the earlier steps, such as the taxi subscriber; the empty state
    // is built only when it and the hotel list are both empty.
    if (hotelOrders.size() == 0 && host.scheduleItems.size() == 0) {
      //没有行程的处理
      if (host.headerItem != null) {
        host.scheduleItems.add(0, host.headerItem);
      } else {
        ScheduleItemViewModel noTravelItem = new ScheduleItemViewModel();
        host.scheduleItems.add(noTravelItem);
        // Setting the type after adding still works because the list holds this same object.
        noTravelItem.orderType = 5;
      }
      host.adapter.addItems(host.scheduleItems);
      host.adapter.notifyDataSetChanged();
      host.hideError();
    } else {
      host.addHotelOrders(hotelOrders);
      host.hideError();
      // initialLoad is cleared only on this path, not when the empty state is shown.
      host.initialLoad = false;
    }

  }
}
