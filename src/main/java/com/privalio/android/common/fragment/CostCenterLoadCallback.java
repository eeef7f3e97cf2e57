/*
 * Receives the cost-center list for ApprovalGroupFragment. A missing or empty list shows an error
 * on the LoadingFragment, when there is one, and stops. Otherwise the full list is stored in
 * allGroups and passed to Bus.a().d, a root entry starts the groups path, and the fragment draws
 * that level and hides the loading view.
 */
package com.privalio.android.common.fragment;

import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.privalio.android.fragment.LoadingFragment;
import com.mcxiaoke.bus.Bus;

import rx.functions.Action1;

class CostCenterLoadCallback implements Action1<GetPublicCorpCostCenterInfoResponse> {

    final ApprovalGroupFragment fragment;

    CostCenterLoadCallback(ApprovalGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(GetPublicCorpCostCenterInfoResponse getProjectInfoResponse) {
        onCostCenterLoaded(getProjectInfoResponse);
    }

    public void onCostCenterLoaded(GetPublicCorpCostCenterInfoResponse response) {
        if (response.modelCenterResult.costCenterModels == null
                || response.modelCenterResult.costCenterModels.size() == 0) {
            LoadingFragment loadingFragment = fragment.getLoadingFragment();
            if (loadingFragment != null) {
                loadingFragment.showErrorMessage("暂无成本中心", false);
            }
            return;
        }
        fragment.allGroups = response.modelCenterResult.costCenterModels;
        Bus.a().d(fragment.allGroups);
        GetCostCenterModel home = new GetCostCenterModel();
        home.CostCenterListName = "首页";
        // Id 0 marks the root. ApprovalCostCenterCascadeHandler does not select an entry with this
        // id, so tapping the root only trims the path.
        home.CostCenterListId = 0;
        fragment.groups.add(home);
        fragment.refreshGroups(home);
        fragment.hideLoading();
    }
}
