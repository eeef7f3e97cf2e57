/*
 * Rx success callback for cost centers. It stores response.maps on the activity through its static
 * setter, then refreshes the views and binds the cost centers. Only after that does it remove the
 * loading fragment, and only if it is still present.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.business.comm.GetCostCenterListResponse;

import rx.functions.Action1;

class CostCenterLoadHandler implements Action1<GetCostCenterListResponse>{

    final HotelOrderActivity activity;

    CostCenterLoadHandler(HotelOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void call(GetCostCenterListResponse response) {
        handleCostCenters(response);
    }

    public void handleCostCenters(GetCostCenterListResponse response) {
        // Maps are set first so refreshViews and bindCostCenters run on the new data.
        HotelOrderActivity.setCostCenterMaps(activity,response.maps);
        activity.refreshViews();
        activity.bindCostCenters();
        if (activity.getFragmentManager().findFragmentByTag("LoadingFragment") != null) {
            activity.hideLoadingFragment();
        }
    }
}
