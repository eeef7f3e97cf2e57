/*
 * Shows the approval list for the 国内机票 type and lets the user approve or reject items.
 * onCreateView binds views, wires the adapter and the scroll and pull listeners, requests the
 * reject reasons into nameList and loads page one. onResume starts a one-second timer and a local
 * push receiver, and onPause stops both. The approve and reject dialogs store the remark or reason
 * in fields that submitApproval and submitTurnDown read; after a change, refreshAfterOperation
 * reloads and sets the activity result. listRequest is shared by reloadList and loadMore, so its
 * pageIndex tracks the last page asked for.
 */
package com.privalio.android.user.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.business.account.ApprovedApprovalRequest;
import com.privalio.android.business.account.GetApprovalInfoRequest;
import com.privalio.android.business.account.GetOperatedApprovalListRequest;
import com.privalio.android.business.account.GetOperatedApprovalListResponse;
import com.privalio.android.business.account.TurnDownApprovalRequest;
import com.privalio.android.business.comm.YunBarPushModel;
import com.privalio.android.business.flight.GetRejectReasonRequest;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.activity.ApprovalDetailActivity;
import com.privalio.android.user.activity.ApprovalDetailViews;
import com.privalio.android.user.activity.HotelApprovalDetailActivity;
import com.privalio.android.user.adapter.ApprovalAdapter;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Timer;

import rx.functions.Action1;

/**
 * The flight approvals of the user, 10 a page with more on scroll; refreshed by pull,
 * every 30 s and on push. Approve with a remark, reject with a reason; out-of-policy orders are
 * confirmed once more (120006).
 */
public class FlightApprovalOrderListFragment extends Fragment {

    @Bind(R.id.swipeRefreshLayout) SwipeRefreshLayout mLayoutSwipeRefresh;
    @Bind(R.id.list_view) RecyclerView mListView;
    @Bind(R.id.error_layout) View mErrorLayout;
    @Bind(R.id.error_text) TextView mErrorText;

    /**
     * The area the error and empty texts cover.
     */
    static class LoadingLayout {
        View container;
    }

    LoadingLayout loadingLayout = new LoadingLayout();
    LinearLayoutManager layoutManager;
    ApprovalAdapter approvalAdapter;
    /**
     * Shared by reloadList and loadMore: a reload resets pageIndex to 1 and each loadMore adds
     * one, so after a reload and two scroll loads it is 3.
     */
    GetOperatedApprovalListRequest listRequest = new GetOperatedApprovalListRequest();
    boolean hasMore;
    boolean isLoadingMore;
    /**
     * Run by retry when the retry text is tapped; showEmptyView sets it to null, so an empty list
     * offers no retry.
     */
    Runnable retryAction;

    ApprovalDTO currentApproval;
    boolean isApproveAction;
    String remark = "";
    String turnDownReason = "";
    /**
     * Set when the server asked to confirm an out-of-policy approval.
     */
    boolean forceSubmit;
    /**
     * Set once the user has read an approval that is no longer open (120007).
     */
    boolean errorNoticed;
    /**
     * Reject reasons, and the one picked.
     */
    ArrayList<String> nameList = new ArrayList<>();
    /**
     * A fresh copy of nameList is made for each reject dialog, so changes to the dialog's list
     * leave nameList as loaded.
     */
    ArrayList<String> spinnerItems = new ArrayList<>();
    /**
     * Cleared each time the reject dialog opens, so a choice from an earlier dialog is never
     * reused.
     */
    String selectedItem;

    Timer refreshTimer;
    int timerTicks;
    Handler refreshHandler = new RefreshHandler(this);
    PushMessageReceiver pushReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_approval_list_fragment, container, false);
        ButterKnife.bind(this, view);
        // Fixed approval type; autoRefresh copies it into its own request.
        listRequest.approvalType = "国内机票";
        loadingLayout.container = mErrorLayout;
        layoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);
        // The adapter gets the cached user info as read when the view is built.
        approvalAdapter = new ApprovalAdapter(getActivity(), ResponseCache.getInstance().getUserInfo(getActivity()));
        approvalAdapter.setFragment(this);
        approvalAdapter.setOnApprovalListener(new ApprovalItemClickCallback(this));
        mListView.setAdapter(approvalAdapter);
        mListView.addOnScrollListener(new LoadMoreScrollListener(this));
        mLayoutSwipeRefresh.setOnRefreshListener(new PullToRefreshListener(this));
        // Fetched alongside the first page and nothing waits for it, so a reject dialog opened
        // before it returns copies whatever nameList holds then, possibly nothing.
        FlightApi.getRejectReasons(new GetRejectReasonRequest())
                .subscribe(new ApprovalNameListAction(this), new ListErrorIgnoreAction(this));
        reloadList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is needed on each resume because a cancelled Timer cannot schedule again;
        // the task first runs after one second and then every second.
        refreshTimer = new Timer();
        refreshTimer.schedule(new RefreshTimerTask(this), 1000, 1000);
        pushReceiver = new PushMessageReceiver(this);
        // Listens for local broadcasts with action "ACTION" only while resumed; onPause
        // unregisters this same instance.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pushReceiver, new IntentFilter("ACTION"));
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshTimer.cancel();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
    }

    /**
     * From the first page again.
     */
    final void reloadList() {
        // Shows the pull spinner during the load; showEmptyView and showErrorView switch it off.
        mLayoutSwipeRefresh.setRefreshing(true);
        listRequest.pageIndex = 1;
        BusinessApi.getOperatedApprovalList(listRequest)
                .subscribe(new OperatedListPageSuccessAction(this), new ViolationErrorAction(this));
    }

    final void loadMore() {
        // Incremented before the request goes out; the page number is not restored here if the
        // request fails.
        listRequest.pageIndex++;
        BusinessApi.getOperatedApprovalList(listRequest)
                .subscribe(new FlightApprovalListSuccessAction(this), (Action1) new FlightApprovalListErrorAction(this));
    }

    /**
     * Every 30 s the first page is read again to update the states shown.
     */
    final void autoRefresh() {
        // A separate request, so the timed refresh never changes listRequest's pageIndex while the
        // user is paging.
        GetOperatedApprovalListRequest request = new GetOperatedApprovalListRequest();
        request.pageIndex = 1;
        request.approvalType = listRequest.approvalType;
        BusinessApi.getOperatedApprovalList(request)
                .subscribe(new OperatedListSuccessAction(this), new OperatedListErrorIgnoreAction(this));
    }

    final void onPushReceived(YunBarPushModel model) {
        // Only push actions 6001 to 6004 with a non-empty infoId are handled; all others are
        // dropped.
        if (model.action < 6001 || model.action > 6004 || StringUtils.isEmpty(model.infoId)) {
            return;
        }
        // infoId must be a decimal integer; anything else throws NumberFormatException here.
        int approvalId = Integer.parseInt(model.infoId);
        GetApprovalInfoRequest request = new GetApprovalInfoRequest();
        request.approvalId = approvalId;
        BusinessApi.getApprovalInfo(request)
                .subscribe(new ApprovalInfoSuccessAction(this, approvalId), new ApprovalInfoErrorIgnoreAction(this));
    }

    /**
     * Drops the loading footer of the last page; the new page is added by the adapter.
     */
    final void prepareApprovals(ArrayList<ApprovalDTO> approvals) {
        // Works on the adapter's own list, so the removal shows once notifyDataSetChanged runs.
        // Only a last row with isLoading 1 is removed, and an empty list is left alone.
        ArrayList<ApprovalDTO> shown = approvalAdapter.getApprovals();
        if (!shown.isEmpty() && shown.get(shown.size() - 1).isLoading == 1) {
            shown.remove(shown.size() - 1);
        }
    }

    final void appendApprovals(GetOperatedApprovalListResponse response) {
        prepareApprovals(response.list.tag.approvals);
        approvalAdapter.appendApprovals(response.list.tag.approvals);
        approvalAdapter.notifyDataSetChanged();
        isLoadingMore = false;
    }

    final void refreshAfterOperation() {
        reloadList();
        // Sets the host activity's result to 100, the same code this fragment's onActivityResult
        // treats as a change.
        getActivity().setResult(100);
    }

    final void showContent() {
        mErrorLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    final void showEmptyView(String message) {
        mLayoutSwipeRefresh.setRefreshing(false);
        retryAction = null;
        mErrorText.setText(message);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showEmptyView, the view to reveal is passed in, and the retry runnable is kept for
     * retry.
     */
    final void showErrorView(View container, String message, Runnable retry) {
        mLayoutSwipeRefresh.setRefreshing(false);
        retryAction = retry;
        mErrorText.setText(message);
        container.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.retry_text)
    public void retry() {
        // A tap with no retry action does nothing and leaves the error area visible.
        if (retryAction != null) {
            mErrorLayout.setVisibility(View.GONE);
            retryAction.run();
        }
    }

    public void showApprovalDetail(ApprovalDTO approval, boolean isFlight) {
        // isFlight picks the detail screen. Both screens get the approval id and request code 100,
        // and a result code of 100 coming back reloads the list.
        Intent intent = new Intent(getActivity(), isFlight ? ApprovalDetailActivity.class : HotelApprovalDetailActivity.class);
        intent.putExtra("approvalId", approval.approvalID);
        startActivityForResult(intent, 100);
    }

    @SuppressLint("InflateParams")
    final MaterialDialog createApproveDialog(ApprovalDTO approval) {
        // Null parent because the dialog holds the view; the remark TextView is handed to the
        // callback together with the approval.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_refund_dialog, null);
        TextView remarkText = (TextView) view.findViewById(R.id.remark);
        return UiHelper.showCustomDialog(getActivity(), R.string.user_approve_title, view,
                new ApprovalRemarkCallback(this, remarkText, approval));
    }

    @SuppressLint("InflateParams")
    final void showTurnDownDialog(ApprovalDTO approval) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_reject_dialog, null);
        spinnerItems = new ArrayList<>(nameList);
        selectedItem = null;
        ApprovalDetailViews.showRejectDialog(getActivity(), view, spinnerItems, new FlightApprovalSpinnerListener(this),
                new ApprovalInputDialogCallback(this, (EditText) view.findViewById(R.id.remark), approval));
    }

    /**
     * Approves with the remark; false keeps the dialog open.
     */
    final boolean submitApproval(ApprovalDTO approval) {
        // The loading dialog opens before the request and is passed to both result actions.
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(getActivity(), getString(R.string.user_approving));
        ApprovedApprovalRequest request = new ApprovedApprovalRequest();
        request.approvalId = approval.approvalID;
        request.remark = remark;
        // forceSubmit is sent once and reset at once, so a later approval is not forced unless the
        // flag is set again.
        request.forceSubmit = forceSubmit;
        forceSubmit = false;
        BusinessApi.approvedApproval(request)
                .subscribe(new ApprovedSuccessAction(this, dialog), new ApprovalErrorAction(this, approval, dialog));
        return true;
    }

    /**
     * Rejects with the reason picked, or the one written; with neither the dialog stays.
     */
    final boolean submitTurnDown(ApprovalDTO approval) {
        // For example, an empty turnDownReason with a picked item sends the item, while a
        // non-empty turnDownReason is sent even if an item is picked.
        String reason = StringUtils.isEmpty(turnDownReason) ? selectedItem : turnDownReason;
        if (StringUtils.isEmpty(reason)) {
            UiHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.user_select_reason));
            return false;
        }
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(getActivity(), getString(R.string.user_rejecting));
        TurnDownApprovalRequest request = new TurnDownApprovalRequest();
        request.approvalId = approval.approvalID;
        // The reason travels in the remark field of the request.
        request.remark = reason;
        BusinessApi.turnDownApproval(request)
                .subscribe(new TurnDownSuccessAction(this, dialog), new ApprovedErrorAction(this, dialog));
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 counts, whatever the request code. The adapter is emptied first, so
        // the reload starts from blank rows.
        if (resultCode == 100) {
            approvalAdapter.clearApprovals();
            approvalAdapter.notifyDataSetChanged();
            reloadList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
