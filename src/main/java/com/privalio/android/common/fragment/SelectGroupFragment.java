/*
 * Lists cost centers for the passenger the order form names, keeping one selected. onCreateView
 * registers on the bus; onViewCreated sets up the adapter with GroupSelectListener and shows the
 * loading view. Fetching starts only when a bus String event equals TAG: loadGroups asks for
 * type-0 cost centers and passes the result to GroupsLoadCallback or GroupsErrorCallback. Those
 * callbacks and the listener read and write groupAdapter, selectedGroup and userInfo directly,
 * which is why those fields are package-private. A pick is posted on the bus and comes back
 * through onSelectedGroupEvent.
 */
package com.privalio.android.common.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privalio.android.R;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoRequest;
import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.privalio.android.common.adapter.CostCenterAdapter;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.widget.BaseFragment;
import com.privalio.android.widget.MyLayoutManager;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import rx.Observable;

/**
 * A single list of cost centers for the passenger the order form names, with one selected.
 */
public class SelectGroupFragment extends BaseFragment {
    private static final String TAG = "SelectGroupFragment";
    @Bind(R.id.group_list)
    RecyclerView mGroupListRecycler;

    /**
     * Left package-private so the callbacks and listener in this package can use them.
     */
    CostCenterAdapter groupAdapter;
    UserInfoResponse userInfo;
    GetCostCenterModel selectedGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.select_group, container, false);
        ButterKnife.bind(this, content);
        Bus.getDefault().register(this);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        userInfo = ResponseCache.getInstance().getUserInfo(getActivity());

        MyLayoutManager layoutManager = new MyLayoutManager(getActivity());
        mGroupListRecycler.setLayoutManager(layoutManager);
        groupAdapter = new CostCenterAdapter(getActivity());
        groupAdapter.setSelectListener(new GroupSelectListener(this));
        mGroupListRecycler.setAdapter(groupAdapter);

        // No request here; loading waits for onReloadEvent with this TAG.
        showLoadingFragment(R.id.loading_layout, TAG, ContextCompat.getColor(getActivity(), R.color.blue));
    }

    private void loadGroups() {
        GetPublicCorpCostCenterInfoRequest request = new GetPublicCorpCostCenterInfoRequest();
        request.corpId = CorpUtils.getCorpId(getActivity());
        // Type 0 here, while ApprovalGroupFragment asks for type 1 with no uid.
        request.costCenterType = 0;
        // userInfo must already be loaded, as onViewCreated does, or this throws. The form names
        // its passenger ("pos"): an employee has his own cost centers, others the user's.
        PersonModel passenger = PassengerBook.getInstance().passengers.get(getActivity().getIntent().getIntExtra("pos", 0));
        request.uid = passenger.isEmployee ? passenger.corpUID : userInfo.uid;
        Observable<GetPublicCorpCostCenterInfoResponse> observable = BusinessApi.getPublicCorpCostCenterInfo(request);
        observable.subscribe(new GroupsLoadCallback(this), new GroupsErrorCallback(this));
    }

    @Override
    public void onDestroyView() {
        Bus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @BusReceiver
    public void onSelectedGroupEvent(GetCostCenterModel modelCenterResult) {
        selectedGroup = modelCenterResult;
        groupAdapter.setSelected(selectedGroup);
        groupAdapter.notifyDataSetChanged();
    }

    @BusReceiver
    public void onReloadEvent(String tag) {
        // Writing TAG.equals(tag) also covers a null tag, which then loads nothing.
        if (TAG.equals(tag)) {
            loadGroups();
        }
    }
}
