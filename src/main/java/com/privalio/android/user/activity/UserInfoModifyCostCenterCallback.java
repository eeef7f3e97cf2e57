/*
 * Handles the result of loading cost centers for the user info screen. On success it takes the
 * first group's items and shows the one matching the user's default; on failure it shows an error
 * with a retry.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.user.api.CorpCostLoader;

class UserInfoModifyCostCenterCallback implements CorpCostLoader.ResultCallback {

    final UserInfoModifyActivity activity;

    UserInfoModifyCostCenterCallback(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            if (activity.corpCostLoader.corpCostResponse != null) {
                activity.resetCostCenters();
                // Only the first entry of costCenters is read, and its selecteItems become the
                // activity's list.
                activity.costCenters = activity.corpCostLoader.corpCostResponse.costCenters.get(0).selecteItems;
                if (activity.costCenters != null) {
                    for (int i = 0; i < activity.costCenters.size(); i++) {
                        // There is no break, so the last match wins; for example, ids 3, 7 and 9
                        // with a default of 7 select the item at index 1.
                        if (activity.userInfo.defaultCostCenter == activity.costCenters.get(i).id) {
                            activity.defaultCostCenter.setText(String.format(activity.getString(R.string.flight_cost_center), activity.costCenters.get(i).itemText));
                            activity.userInfo.costCenter = activity.costCenters.get(i);
                            activity.selectedCostCenterId = activity.userInfo.defaultCostCenter;
                        }
                    }
                }
            }
        } else {
            // The retry runnable reloads the cost centers, which brings the result back to this
            // callback.
            activity.showCostCenterError(activity.corpCostLoader.errorCode, message, new UserInfoModifyCostCenterRunnable(this));
        }
    }
}
