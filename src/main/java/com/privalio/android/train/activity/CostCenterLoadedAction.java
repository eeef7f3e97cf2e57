/*
 * Hands the loaded cost centers to the order presenter for the current account, then updates the
 * price and hides the loading view.
 */
package com.privalio.android.train.activity;

import com.privalio.android.business.comm.GetCostCenterListResponse;

import rx.functions.Action1;

class CostCenterLoadedAction implements Action1 {

    final TrainOrderActivity activity;

    CostCenterLoadedAction(TrainOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onCostCentersLoaded((GetCostCenterListResponse) o);
    }

    public void onCostCentersLoaded(GetCostCenterListResponse response) {
        activity.presenter.assignCostCenters(response.maps, activity.account.uid);
        // The price refresh comes after the cost centers are assigned, so it sees them.
        activity.refreshPrice();
        activity.hideLoading();
    }
}
