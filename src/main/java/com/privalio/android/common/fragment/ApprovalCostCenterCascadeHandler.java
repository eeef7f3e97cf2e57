/*
 * Handles a tap on one level of the cost-center path in ApprovalGroupFragment: it selects the
 * entry unless its id is 0 (the root), then trims the path so the tapped entry is last and redraws
 * that level.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.common.adapter.GroupSelectAdapter;
import com.mcxiaoke.bus.Bus;

class ApprovalCostCenterCascadeHandler implements GroupSelectAdapter.GroupItemListener {

    final ApprovalGroupFragment fragment;

    ApprovalCostCenterCascadeHandler(ApprovalGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupSelected(GetCostCenterModel model) {
        if (model.CostCenterListId != 0) {
            fragment.selectedGroup = model;
            Bus.a().d(fragment.selectedGroup);
        }
        // The loop runs from the end down to 1, so index 0, the root, is always kept. For example,
        // with five entries and a tap at 2, entries 4 and 3 are dropped. If model is absent,
        // indexOf gives -1 and everything but index 0 goes.
        int index = fragment.groups.indexOf(model);
        int count = fragment.groups.size();
        for (int i = count - 1; i > 0; i--) {
            if (i > index) {
                fragment.groups.remove(i);
            }
        }
        fragment.refreshGroups(model);
    }
}
