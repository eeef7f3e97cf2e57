/*
 * Corporate cost listener for the fill-order screen. On success it applies insurance, then
 * refreshes the passenger list, the total price and the order views in that order; on failure it
 * does nothing.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.flight.order.FillOrderPresenter;

class RefreshErrorCallback implements FillOrderPresenter.CorpCostListener {
    final FlightFillOrderActivity activity;

    RefreshErrorCallback(FlightFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            activity.applyInsurance();
            activity.refreshPassengerList();
            activity.refreshTotalPrice();
            activity.refreshOrderViews();
        }
    }
}
