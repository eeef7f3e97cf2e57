/*
 * Takes the cost-center list reply and hands its maps to the order presenter for the current
 * user's uid. It then either refreshes the passenger and order views locally or, when
 * bookingRequired is set, asks the activity for a full refresh.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.business.comm.GetCostCenterListResponse;

class CostCenterSubscriber implements rx.functions.Action1 {

	final FlightFillOrderActivity activity;

	CostCenterSubscriber(FlightFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object costCenters) {
		handleCostCenters((GetCostCenterListResponse) costCenters);
	}

	public void handleCostCenters(GetCostCenterListResponse response) {

		activity.orderService.assignCostCenterModels(response.maps, activity.userInfo.uid);
		if(!activity.orderService.bookingRequired){
			activity.refreshPassengerList();
			activity.refreshOrderViews();
		}else{
			activity.requestRefresh();
		}
	}
}
