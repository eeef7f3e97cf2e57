/*
 * Success callback that passes the order lists of a flight order response straight to
 * PendingOrderManager.buildFlightOrders.
 */
package com.privalio.android.home.approval;

import com.privalio.android.business.flight.GetFlightOrderListResponse;

import rx.functions.Action1;

class FlightOrdersAction implements Action1<GetFlightOrderListResponse>{
    final PendingOrderManager manager;

    FlightOrdersAction(PendingOrderManager manager) {
        this.manager = manager;

    }

    @Override
    public void call(GetFlightOrderListResponse flightOrders) {
        onFlightOrders(flightOrders);
    }

    /**
     * flightOrders and its orderData must be non-null, since both are dereferenced before the
     * manager is called.
     */
    public void onFlightOrders(GetFlightOrderListResponse flightOrders) {
        manager.buildFlightOrders(flightOrders.orderData.orderLists);
    }
}
