/*
 * Receives the flight order list response, keeps its first order on the activity as orderModel,
 * shows it, then posts a FlightOrderUiUpdater to the UI thread to update and refresh the views.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.flight.GetFlightOrderListResponse;

import rx.functions.Action1;

/**
 * Notified after the flight order list is retrieved.
 */
class FlightOrderListSubscriber implements Action1<GetFlightOrderListResponse> {

    final FlightOrderDetailActivity activity;

    FlightOrderListSubscriber(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GetFlightOrderListResponse getFlightOrderListResponse) {
        onOrderListLoaded(getFlightOrderListResponse);
    }

    public void onOrderListLoaded(GetFlightOrderListResponse result) {
        // Only the first entry is used; an empty orderLists throws IndexOutOfBoundsException here.
        activity.orderModel = result.orderData.orderLists.get(0);
        activity.showOrder(activity.orderModel);

        activity.runOnUiThread(new FlightOrderUiUpdater(this));
    }
}
