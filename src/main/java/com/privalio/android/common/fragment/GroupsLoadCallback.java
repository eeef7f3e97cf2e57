package com.privalio.android.common.fragment;

import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.privalio.android.fragment.LoadingFragment;
import com.mcxiaoke.bus.Bus;

import rx.functions.Action1;

/**
 * Success handler for SelectGroupFragment's cost-center request. A null or empty list shows a
 * fixed message on the loading fragment and stops there. Otherwise it posts the list on the bus,
 * fills the fragment's adapter with the current selection and user name, and hides the loading
 * view.
 */
class GroupsLoadCallback implements Action1<GetPublicCorpCostCenterInfoResponse> {
    final SelectGroupFragment fragment;

    GroupsLoadCallback(SelectGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(GetPublicCorpCostCenterInfoResponse modelCenterResult) {
        onGroupsLoaded(modelCenterResult);
    }

    public void onGroupsLoaded(GetPublicCorpCostCenterInfoResponse response) {
        // Assumes response.modelCenterResult is non-null; only the list inside it is checked for
        // null or empty.
        if (response.modelCenterResult.costCenterModels == null || response.modelCenterResult.costCenterModels.size() == 0) {
            LoadingFragment loading = fragment.getLoadingFragment();
            if (loading != null) {
                loading.showErrorMessage("暂无成本中心", false);
            }
            // The loading view stays up with the message, and the adapter keeps its previous data.
            return;
        }
        Bus.getDefault().post(response.modelCenterResult.costCenterModels);
        // Reads the fragment's userInfo, so that must have been loaded in onViewCreated before the
        // response arrives.
        fragment.groupAdapter.setData(response.modelCenterResult.costCenterModels, fragment.selectedGroup, fragment.userInfo.userName);
        fragment.groupAdapter.notifyDataSetChanged();
        fragment.hideLoading();
    }
}
