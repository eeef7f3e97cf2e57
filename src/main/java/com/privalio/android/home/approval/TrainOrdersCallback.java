/*
 * Hands the items of a train order response to the manager's buildTrainOrders, which filters them
 * and reports one batch.
 */
package com.privalio.android.home.approval;

import com.privalio.android.business.train.GetTrainOrdersResponse;

import rx.functions.Action1;

class TrainOrdersCallback implements Action1 {

    final PendingOrderManager manager;

    TrainOrdersCallback(PendingOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object object) {
        GetTrainOrdersResponse response = (GetTrainOrdersResponse) object;
        onTrainOrders(response);
    }

    public void onTrainOrders(GetTrainOrdersResponse response) {
        // buildTrainOrders reports even when no order qualifies, so each successful train load
        // adds exactly one report.
        manager.buildTrainOrders(response.items);
    }
}
