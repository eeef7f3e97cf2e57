/*
 * Taxi step of the load chain. Each taxi order becomes a schedule item of orderType 6 with a
 * formatted time; OrderType 2 orders join the list, and any other order becomes the header item.
 * Flight orders are then loaded in either case.
 */
package com.privalio.android.fragment;

import com.privalio.android.business.taxi.OrderNewListResponse;
import com.privalio.android.business.taxi.TaxiOrderNewModel;
import com.privalio.android.user.model.ScheduleItemViewModel;
import com.privalio.android.util.DateUtils;

import java.util.Date;

class TaxiOrderListSubscriber implements rx.functions.Action1 {

  TaxiOrderListSubscriber(OrderListFragment fragment) {
    this.host = fragment;
  }

  final OrderListFragment host;

  @Override
  public void call(Object o) {
    handleTaxiOrders((OrderNewListResponse) o);
  }

  public void handleTaxiOrders(OrderNewListResponse response) {
    if (response.zcOrderListModel.items != null && response.zcOrderListModel.items.size() != 0) {
      for (TaxiOrderNewModel model : response.zcOrderListModel.items) {
        ScheduleItemViewModel t = new ScheduleItemViewModel();
        t.taxiOrderNewModel = model;
        t.orderType = 6;

        if (model.OrderTime != null) {
          // The text between the first "(" and the first ")" is parsed as milliseconds, e.g.
          // "x(123)" gives 123, and DateUtils formats it.
          long start = Long.parseLong(model.OrderTime.substring(model.OrderTime.indexOf("(") + 1, model.OrderTime.indexOf(")")));
          t.takeOffTime = DateUtils.formatDateTime(start);
        } else {
          // A missing order time falls back to the current time.
          long start = new Date().getTime();
          t.takeOffTime = DateUtils.formatDateTime(start);
        }
        //用车类型为2的订单加入行程列表,其余作为头部项
        if (model.OrderType == 2) {
          host.scheduleItems.add(t);
        } else {
          // Each non-type-2 order replaces headerItem, so only the last such order in the response
          // is kept.
          host.headerItem = new ScheduleItemViewModel();
          host.headerItem.taxiOrderNewModel = model;
          host.headerItem.orderType = 6;
        }
      }
      // Both branches load flight orders, so the chain continues even with no taxi orders.
      host.loadFlightOrders();
    } else {
      host.loadFlightOrders();
    }
  }
}
