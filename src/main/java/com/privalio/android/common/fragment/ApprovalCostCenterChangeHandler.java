/*
 * Makes a cost center picked from the CostCenterAdapter list the fragment's selectedGroup and
 * passes it to Bus.a().d. It does not check the id and does not touch the groups path.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.common.adapter.CostCenterAdapter;
import com.mcxiaoke.bus.Bus;

class ApprovalCostCenterChangeHandler implements CostCenterAdapter.CostCenterSelectionListener {

    final ApprovalGroupFragment fragment;

    ApprovalCostCenterChangeHandler(ApprovalGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCostCenterSelected(GetCostCenterModel model) {
        fragment.selectedGroup = model;
        Bus.a().d(fragment.selectedGroup);
    }
}
