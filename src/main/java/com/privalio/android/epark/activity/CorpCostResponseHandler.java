/*
 * Handles the corporate cost reply for ParkingActivity. It hides the loading indicator, keeps the
 * selectable items of the reply's first cost-center group, and shows and records the item whose id
 * equals the default cost center.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.business.account.CostCenterSelectItem;
import com.privalio.android.business.account.GetCorpCostResponse;

import rx.functions.Action1;

class CorpCostResponseHandler implements Action1<GetCorpCostResponse> {
    final ParkingActivity activity;

    CorpCostResponseHandler(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GetCorpCostResponse GetCorpCostResponse) {
        onCorpCostLoaded(GetCorpCostResponse);
    }

    public void onCorpCostLoaded(GetCorpCostResponse response) {
        // The loading indicator is dismissed before the null check, so it also closes when the
        // reply is null.
        activity.dismissLoading();
        if (response != null) {
            // Only the first cost-center group is read. Its items are stored on the activity even
            // when they are null.
            activity.costCenterItems = response.costCenters.get(0).selecteItems;
            if (activity.costCenterItems != null) {
                for (int i = 0; i < activity.costCenterItems.size(); i++) {
                    // The loop never breaks, so if several items share the default id, the last
                    // one ends up in both the label and costCenterInfo. With no match, both keep
                    // their earlier values.
                    if (activity.costCenterInfo.defaultCostCenter == ((CostCenterSelectItem) activity.costCenterItems.get(i)).id) {
                        activity.costText.setText(String.format(activity.getString(R.string.flight_cost_center), ((CostCenterSelectItem) activity.costCenterItems.get(i)).itemText));
                        activity.costCenterInfo.costCenter = (CostCenterSelectItem) activity.costCenterItems.get(i);
                    }
                }
            }
        }
    }
}
