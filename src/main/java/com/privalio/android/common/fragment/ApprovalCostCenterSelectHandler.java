/*
 * Drills into a tapped cost center. When fragment.filterDetails returns at least one entry for it,
 * the model is appended to the groups path, becomes selectedGroup, goes to Bus.a().d and the list
 * is redrawn for it.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.common.adapter.CostCenterAdapter;
import com.mcxiaoke.bus.Bus;

class ApprovalCostCenterSelectHandler implements CostCenterAdapter.CostCenterItemListener {
    final ApprovalGroupFragment fragment;

    ApprovalCostCenterSelectHandler(ApprovalGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCostCenterClick(GetCostCenterModel model) {
        // An empty result leaves the path, the selection and the list as they were, so a tap on
        // such an entry does nothing here.
        if (fragment.filterDetails(model).size() > 0) {
            fragment.groups.add(model);
            fragment.selectedGroup = model;
            Bus.a().d(fragment.selectedGroup);
            fragment.refreshGroups(model);
        }
    }
}
