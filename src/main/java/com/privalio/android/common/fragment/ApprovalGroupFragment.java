/*
 * Shows a two-level cost-center picker: a horizontal row of groups that wraps onto new lines and
 * starts collapsed, and a vertical list below it with the children of one group. Nothing loads on
 * view creation; a bus String event equal to TAG runs loadGroups, which requests type-1 cost
 * centers for the corp and hands the result to CostCenterLoadCallback or
 * CostCenterLoadErrorCallback. filterDetails picks children out of allGroups by matching a
 * parent's CostCenterListId to each model's CostCenterGradeId, with grade 0 meaning top level.
 * Selection arrives as GetCostCenterModel bus events. Bus registration spans onCreateView to
 * onDestroyView.
 */
package com.privalio.android.common.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.R;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoRequest;
import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.privalio.android.common.adapter.CostCenterAdapter;
import com.privalio.android.common.adapter.GroupSelectAdapter;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.common.base.BaseRequestHolder;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.widget.AutoNextLineLayoutManager;
import com.privalio.android.widget.BaseFragment;
import com.privalio.android.widget.MyLayoutManager;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.ArrayList;

import rx.Observable;

public class ApprovalGroupFragment extends BaseFragment {
    private static final String TAG = "ApprovalGroupFragment";

    @Bind(R.id.group_list)
    RecyclerView mGroupsRecycler;
    @Bind(R.id.show_all_btn)
    View mBtnShowAll;
    @Bind(R.id.group_detail_list)
    RecyclerView mGroupDetailRecycler;

    /**
     * groups feeds the top row; allGroups is the full list filterDetails scans. allGroups is never
     * assigned in this class, so it must be set before showDetailList runs or the loop throws.
     */
    ArrayList<GetCostCenterModel> groups;
    ArrayList<GetCostCenterModel> allGroups;
    /**
     * Set by onSelectedGroupEvent and passed to detailAdapter on every setData, so the highlight
     * survives a list refresh.
     */
    GetCostCenterModel selectedGroup;
    private GroupSelectAdapter groupAdapter;
    private AutoNextLineLayoutManager layoutManager;
    private CostCenterAdapter detailAdapter;
    private BaseRequestHolder presenter;
    /**
     * showDetailList reads userName from this, so onViewCreated must have loaded it first.
     */
    private UserInfoResponse userInfo;

    @OnClick(R.id.show_all_btn)
    public void showAllGroup() {
        // Expanding the layout manager alone does not redraw; the adapter notify forces the row to
        // lay out again with all groups.
        layoutManager.expand();
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.approval_group_layout, container, false);
        ButterKnife.bind(this, content);

        // Bus events reach onSelectedGroupEvent and onReloadEvent only between this call and the
        // unregister in onDestroyView.
        Bus.getDefault().register(this);

        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        userInfo = ResponseCache.getInstance().getUserInfo(getActivity());
        groups = new ArrayList<>();

        MyLayoutManager dtm = new MyLayoutManager(getActivity());
        mGroupDetailRecycler.setLayoutManager(dtm);
        detailAdapter = new CostCenterAdapter(getActivity());
        // The detail list reports item taps and selection changes through two separate handlers.
        detailAdapter.setItemListener(new ApprovalCostCenterSelectHandler(this));
        detailAdapter.setSelectListener(new ApprovalCostCenterChangeHandler(this));
        mGroupDetailRecycler.setAdapter(detailAdapter);

        // Given the screen width in pixels so the row can wrap groups onto new lines; collapse()
        // starts it folded until show-all is pressed.
        layoutManager = new AutoNextLineLayoutManager(getActivity(), getActivity().getWindowManager().getDefaultDisplay().getWidth());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.collapse();
        mGroupsRecycler.setLayoutManager(layoutManager);
        groupAdapter = new GroupSelectAdapter(getActivity());
        // Tapping a group in the top row goes to the cascade handler, which drives the detail
        // list.
        groupAdapter.setItemListener(new ApprovalCostCenterCascadeHandler(this));
        mGroupsRecycler.setAdapter(groupAdapter);

        // Only shows the loading fragment under TAG; no request is sent until onReloadEvent
        // receives that same TAG.
        showLoadingFragment(R.id.loading_layout, TAG, ContextCompat.getColor(getActivity(), R.color.blue));
    }

    private void loadGroups() {
        GetPublicCorpCostCenterInfoRequest request = new GetPublicCorpCostCenterInfoRequest();
        request.corpId = CorpUtils.getCorpId(getActivity());
        // Type 1 here, while SelectGroupFragment asks for type 0 with a uid.
        request.costCenterType = 1;
        Observable<GetPublicCorpCostCenterInfoResponse> observable = BusinessApi.getPublicCorpCostCenterInfo(request);
        observable.subscribe(new CostCenterLoadCallback(this), new CostCenterLoadErrorCallback(this));
    }

    /**
     * Redraws the top row from groups, then rebuilds the detail list for the given parent; a null
     * parent shows the top-level entries.
     */
    public void refreshGroups(GetCostCenterModel parent) {
        groupAdapter.setData(groups);
        groupAdapter.notifyDataSetChanged();
        showDetailList(parent);
    }

    public void showDetailList(GetCostCenterModel parant) {
        ArrayList<GetCostCenterModel> data = filterDetails(parant);
        // An empty match clears the adapter instead of passing an empty list to setData.
        if (data.size() == 0) {
            detailAdapter.clear();
            detailAdapter.notifyDataSetChanged();
        } else {
            detailAdapter.setData(data, selectedGroup, userInfo.userName);
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With parent CostCenterListId 7, every model with CostCenterGradeId 7 is kept; with a null
     * parent, every model with grade 0 is kept. Order follows allGroups, and an empty allGroups
     * gives an empty list.
     */
    public ArrayList<GetCostCenterModel> filterDetails(GetCostCenterModel parent) {
        ArrayList<GetCostCenterModel> filterResult = new ArrayList<>();
        for (GetCostCenterModel model : allGroups) {
            if (parent == null) {
                if (model.CostCenterGradeId == 0) {
                    filterResult.add(model);
                }
            } else {
                if (parent.CostCenterListId == model.CostCenterGradeId) {
                    filterResult.add(model);
                }
            }
        }
        return filterResult;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so no bus event lands while the views are torn down.
        Bus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @BusReceiver
    public void onSelectedGroupEvent(GetCostCenterModel model) {
        selectedGroup = model;
        detailAdapter.setSelected(selectedGroup);
        detailAdapter.notifyDataSetChanged();
    }

    @BusReceiver
    public void onReloadEvent(String tag) {
        // Writing TAG.equals(tag) also covers a null tag, which then loads nothing.
        if (TAG.equals(tag)) {
            loadGroups();
        }
    }
}
