/*
 * Rx success handler for cost centers: it takes the current user's entries out of response.maps by
 * uid, stores them, preselects the user's default and refreshes the submit button.
 */
package com.privalio.android.taxi.activity;

import com.privalio.android.business.comm.GetCostCenterListResponse;
import com.privalio.android.business.comm.GetCostCenterModel;

import java.util.Arrays;

class CostCenterLoadCallback implements rx.functions.Action1 {
    final TaxiFillOrderActivity activity;

    CostCenterLoadCallback(TaxiFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleCostCenters((GetCostCenterListResponse) o);
    }


    public void handleCostCenters(final GetCostCenterListResponse response) {
        // Arrays.asList wraps the uid's array as a fixed-size list.
        activity.costCenterList = Arrays.asList(response.maps.get(activity.userInfo.uid));
        // Every entry whose id equals defaultCostCenter is applied, so with several matches the
        // last one wins. With none, the label and costCenter keep their earlier values.
        for (GetCostCenterModel costCenter : response.maps.get(activity.userInfo.uid))
            if (costCenter.CostCenterListId == activity.userInfo.defaultCostCenter) {
                activity.mTvCostCenterInfo.setText(costCenter.CostCenterListName);
                activity.costCenter = costCenter;
            }

        // Runs after the default is chosen so the button reflects costCenter.
        activity.refreshSubmitButton();
    }
}
