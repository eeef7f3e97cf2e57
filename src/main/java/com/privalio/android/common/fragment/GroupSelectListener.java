/*
 * Handles a cost-center pick in SelectGroupFragment's list: it stores the choice on the fragment,
 * posts it on the bus and redraws the list.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.common.adapter.CostCenterAdapter;
import com.mcxiaoke.bus.Bus;

class GroupSelectListener implements CostCenterAdapter.CostCenterSelectionListener {
    final SelectGroupFragment fragment;

    GroupSelectListener(SelectGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCostCenterSelected(GetCostCenterModel modelCenterResult) {
        fragment.selectedGroup = modelCenterResult;
        // The fragment's own onSelectedGroupEvent also receives this post while it is registered,
        // and then marks the model selected in the adapter.
        Bus.getDefault().post(modelCenterResult);
        fragment.groupAdapter.notifyDataSetChanged();
    }
}
