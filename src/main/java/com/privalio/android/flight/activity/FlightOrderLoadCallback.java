/*
 * Runs when order data loads. On success it adds the order service's contact results to the
 * activity's contact adapter and then fetches the initial data. On failure it shows a loading
 * error with the given message.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.flight.order.FillOrderPresenter;

class FlightOrderLoadCallback implements FillOrderPresenter.CorpCostListener {
    final FlightFillOrderActivity activity;

    FlightOrderLoadCallback(FlightFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String error) {
        if (success) {
            activity.contactAdapter.addAll(activity.orderService.contactResponse.results);
            activity.fetchInitData();
        } else {
            activity.showLoadingError(activity.orderService.insuranceTotal, error);
        }
    }
}
