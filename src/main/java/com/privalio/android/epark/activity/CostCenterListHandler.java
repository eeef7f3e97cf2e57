/*
 * Turns the cost-center list reply into the current user's list on ParkingActivity. It then
 * preselects the user's default cost center in the cost label.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.business.comm.GetCostCenterListResponse;
import com.privalio.android.business.comm.GetCostCenterModel;

import java.util.Arrays;

import rx.functions.Action1;

class CostCenterListHandler implements Action1<GetCostCenterListResponse> {
    final ParkingActivity activity;

    CostCenterListHandler(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GetCostCenterListResponse getCostCenterListResponse) {
        onCostCenterListLoaded(getCostCenterListResponse);
    }

    public void onCostCenterListLoaded(GetCostCenterListResponse response) {
        activity.dismissLoading();
        // The reply's map is keyed by the user's uid. Arrays.asList returns a fixed-size list that
        // is backed by that array.
        activity.costCenterModels = Arrays.asList(response.maps.get(activity.userInfo.uid));
        for (GetCostCenterModel models : response.maps.get(activity.userInfo.uid)) {
            // The loop has no break, so the last entry matching the default id wins. With no
            // match, the label and costCenterModel stay unchanged.
            if(models.CostCenterListId == activity.userInfo.defaultCostCenter) {
                activity.costText.setText(String.format(activity.getString(R.string.flight_cost_center),models.CostCenterListName));
                activity.costCenterInfo.costCenterModel = models;
            }
        }
    }
}
