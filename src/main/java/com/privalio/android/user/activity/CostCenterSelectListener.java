/*
 * Handles a pick from a MaterialDialog list of cost centers. The item at the picked position in
 * the activity's costCenters list is formatted into defaultCostCenter, set on userInfo, and its id
 * is kept as selectedCostCenterId.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.business.account.CostCenterSelectItem;

class CostCenterSelectListener implements MaterialDialog.ListCallback {
    final UserInfoModifyActivity activity;

    CostCenterSelectListener(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // The position indexes costCenters directly, so the dialog's items must be in the same
        // order as that list.
        CostCenterSelectItem item = this.activity.costCenters.get(position);
        this.activity.defaultCostCenter.setText(String.format(this.activity.getString(R.string.flight_cost_center), new Object[]{item.itemText}));
        this.activity.userInfo.costCenter = item;
        this.activity.selectedCostCenterId = item.id;
    }
}
