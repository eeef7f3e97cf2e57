/*
 * Stores the first order of the loaded response as the train activity's current order, then
 * refreshes the header and actions on the UI thread.
 */
package com.privalio.android.user.activity;

import com.privalio.android.business.train.GetTrainOrdersResponse;

import rx.functions.Action1;

class TrainOrderLoadHandler implements Action1<GetTrainOrdersResponse> {
    final TrainOrderDetailActivity activity;

    TrainOrderLoadHandler(TrainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GetTrainOrdersResponse response) {
        this.onTrainOrders(response);
    }

    public void onTrainOrders(GetTrainOrdersResponse response) {
        // Requires at least one item: an empty list throws IndexOutOfBoundsException before the
        // screen is touched.
        this.activity.order = response.items.get(0);
        this.activity.runOnUiThread(new TrainOrderRefreshRunnable(this));
    }
}
