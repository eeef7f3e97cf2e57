/*
 * Lists 国内酒店 approvals page by page with pull to refresh, and opens a detail screen for a row.
 * onCreateView wires the adapter and the scroll and refresh listeners, requests reject reasons
 * into statuses and loads page one. loadApprovals and loadMore share one request whose pageIndex
 * they reset or step. appendApprovals replaces the loading footer with the new rows and clears the
 * loading flag, while showEmpty and showError end the spinner and set what retry will run.
 */
package com.privalio.android.user.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.R;
import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.business.account.GetApprovalListRequest;
import com.privalio.android.business.account.GetApprovalListResponse;
import com.privalio.android.business.flight.GetRejectReasonRequest;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.user.activity.ApprovalDetailActivity;
import com.privalio.android.user.activity.HotelApprovalDetailActivity;
import com.privalio.android.user.adapter.HotelApprovalAdapter;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * The hotel approvals waiting for the user, 10 a page with more on scroll and pull to refresh; a row
 * opens its approval.
 */
public class HotelApprovalOrderListFragment extends Fragment {

    @Bind(R.id.swipeRefreshLayout) SwipeRefreshLayout mLayoutSwipeRefresh;
    @Bind(R.id.list_view) RecyclerView mListView;
    @Bind(R.id.error_layout) View mErrorLayout;
    @Bind(R.id.error_text) TextView mErrorText;

    LinearLayoutManager layoutManager;
    HotelApprovalAdapter approvalAdapter;
    /**
     * One request serves every page: loadApprovals sets pageIndex to 1, and loadMore adds one per
     * call.
     */
    GetApprovalListRequest request = new GetApprovalListRequest();
    boolean hasMore;
    /**
     * Set by loadApprovals and cleared by appendApprovals and showEmpty but not by showError, so
     * after an error it stays true until the next success or empty result.
     */
    boolean loading;
    /**
     * The reject reasons of the server.
     */
    ArrayList<String> statuses;
    Runnable retryAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_approval_list_fragment, container, false);
        ButterKnife.bind(this, view);
        request.approvalType = "国内酒店";
        layoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);
        approvalAdapter = new HotelApprovalAdapter(getActivity());
        approvalAdapter.setFragment(this);
        mListView.setAdapter(approvalAdapter);
        mListView.addOnScrollListener(new HotelApprovalScrollListener(this));
        mLayoutSwipeRefresh.setOnRefreshListener(new HotelApprovalRefreshListener(this));
        FlightApi.getRejectReasons(new GetRejectReasonRequest())
                .subscribe(new HotelApprovalStatusSetter(this), (Action1) new HotelApprovalIgnoreErrorAction(this));
        loadApprovals();
        return view;
    }

    final void loadApprovals() {
        loading = true;
        mLayoutSwipeRefresh.setRefreshing(true);
        // A reload always starts again from page 1 and keeps the other request fields.
        request.pageIndex = 1;
        BusinessApi.getApprovalList(request)
                .subscribe(new HotelApprovalListSuccessAction(this), (Action1) new HotelApprovalListErrorAction(this));
    }

    final void loadMore() {
        // The page number rises before the request; a failure does not lower it here.
        request.pageIndex++;
        BusinessApi.getApprovalList(request)
                .subscribe(new HotelApprovalMoreSuccessAction(this), (Action1) new HotelApprovalMoreErrorAction(this));
    }

    /**
     * Drops the footer of the last page, then adds the new one.
     */
    final void appendApprovals(GetApprovalListResponse response) {
        // Only a final row marked isLoading 1 is removed; an empty adapter or a normal last row is
        // left as is.
        if (approvalAdapter.getItemCount() > 0 && approvalAdapter.getItems().get(approvalAdapter.getItemCount() - 1).isLoading == 1) {
            approvalAdapter.removeItem(approvalAdapter.getItemCount() - 1);
        }
        approvalAdapter.addApprovals(response.list.tag.approvals);
        approvalAdapter.notifyDataSetChanged();
        loading = false;
    }

    /**
     * Hides only the error area; the refresh spinner is left as it is.
     */
    final void hideLoading() {
        mErrorLayout.setVisibility(View.GONE);
    }

    final void showEmpty(String message) {
        mLayoutSwipeRefresh.setRefreshing(false);
        loading = false;
        retryAction = null;
        mErrorText.setText(message);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    final void showError(int code, String message, Runnable retry) {
        mLayoutSwipeRefresh.setRefreshing(false);
        retryAction = retry;
        // A null or empty message falls back to the user_get_fail text.
        mErrorText.setText(StringUtils.isEmpty(message) ? getString(R.string.user_get_fail) : message);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.retry_text)
    public void retry() {
        // With no retry action the tap does nothing and the error area stays.
        if (retryAction != null) {
            mErrorLayout.setVisibility(View.GONE);
            retryAction.run();
        }
    }

    public void openApproval(ApprovalDTO approval, boolean isFlight) {
        // Request code 100 is used for both detail screens, and onActivityResult reloads on result
        // code 100.
        Intent intent = new Intent(getActivity(), isFlight ? ApprovalDetailActivity.class : HotelApprovalDetailActivity.class);
        intent.putExtra("approvalId", approval.approvalID);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code that returns 100 clears the adapter and reloads from page 1.
        if (resultCode == 100) {
            approvalAdapter.clear();
            approvalAdapter.notifyDataSetChanged();
            loadApprovals();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
