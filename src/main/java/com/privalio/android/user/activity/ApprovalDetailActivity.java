/*
 * Shows one approval and lets the user approve it with a remark or reject it with a reason.
 * onCreate takes the id from the intent, requests the reject reasons and shows a loading fragment
 * tagged EVENT. onBusEvent loads the approval when a bus string equal to EVENT arrives.
 * setApprovalInfo stores the reply and starts a one-second timer. onResume registers a local push
 * receiver and restarts the timer only once an approval exists, and onPause undoes both. Approve
 * and reject each show a progress dialog whose dismissal reaches onDismiss, which reads the
 * approval again.
 */
package com.privalio.android.user.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.business.account.ApprovalItemModel;
import com.privalio.android.business.account.ApprovedApprovalRequest;
import com.privalio.android.business.account.GetApprovalInfoRequest;
import com.privalio.android.business.account.TurnDownApprovalRequest;
import com.privalio.android.business.comm.YunBarPushModel;
import com.privalio.android.business.flight.GetRejectReasonRequest;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Timer;

/**
 * A flight approval ("approvalId" extra): what is asked and its orders; approve it with a remark
 * or reject it with a reason. It is read again every 30 s and on push.
 */
public class ApprovalDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener {

    /**
     * The same string tags the loading fragment and is the bus event that triggers the load; the
     * two uses must match.
     */
    static final String EVENT = "ApprovalDetailActivity";

    @Bind(R.id.approval_title) TextView mTvTitle;
    @Bind(R.id.approval_user) TextView mTvUser;
    @Bind(R.id.amount_price) TextView mTvAmount;
    @Bind(R.id.approval_info) TextView mTvInfo;
    @Bind(R.id.approval_time) TextView mTvTime;
    @Bind(R.id.status) TextView mTvStatus;
    @Bind(R.id.order_detail) LinearLayout mOrderLayout;
    @Bind(R.id.approval_btn_layout) View mLayoutBtnLayout;

    /**
     * Stays 0 when the intent carries neither "approvalId" nor "model".
     */
    int approvalId;
    ApprovalDTO approval;
    /**
     * After setApprovalInfo, detail and approval point to the same reply.
     */
    ApprovalDTO detail;
    /**
     * -1 until an approval has been read.
     */
    int approvalStatus = -1;
    EditText inputView;
    /**
     * Sent as the approve remark; it starts empty.
     */
    String inputText = "";
    /**
     * The typed reject reason; submitRemark prefers it over selectedItem.
     */
    String remark = "";
    /**
     * Passed to the reject dialog as its list of reasons to choose from.
     */
    ArrayList<String> approvalTypes = new ArrayList<>();
    String selectedItem;
    /**
     * Becomes forceSubmit on the approve request.
     */
    boolean shouldRetry;
    boolean shouldCancel;

    Timer refreshTimer;
    int refreshCount;
    Handler handler = new ApprovalStatusHandler(this);
    ApprovalPushReceiver pushReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_approval_detail_layout);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.approval_flight);
        approvalId = getIntent().getIntExtra("approvalId", 0);
        // Home and schedule rows put the approval itself
        ApprovalItemModel item = (ApprovalItemModel) getIntent().getSerializableExtra("model");
        // When both extras are present, the model's approvalID replaces the plain id.
        if (item != null) {
            approvalId = item.approvalID;
        }
        FlightApi.getRejectReasons(new GetRejectReasonRequest())
                .subscribe(new ApprovalDetailListCallback(this), new ApprovalDetailIgnoreErrorCallback(this));
        // The tag is EVENT, the same string onBusEvent waits for.
        showLoadingFragment(R.id.loading_container, EVENT, ContextCompat.getColor(this, R.color.blue));
    }

    @BusReceiver
    public void onBusEvent(String event) {
        // Other bus strings are ignored. This load uses ApprovalDetailErrorCallback, unlike the
        // reload in loadApprovalDetail.
        if (EVENT.equals(event)) {
            GetApprovalInfoRequest request = new GetApprovalInfoRequest();
            request.approvalId = approvalId;
            BusinessApi.getApprovalInfo(request).subscribe(new ApprovalInfoSubscriber(this), new ApprovalDetailErrorCallback(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver on each resume, for the "ACTION" action, pairs with the unregister call
        // in onPause.
        pushReceiver = new ApprovalPushReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("ACTION"));
        // Before the first load there is nothing to refresh; setApprovalInfo starts the timer once
        // the reply arrives.
        if (approval != null) {
            startRefresh();
        }
    }

    /**
     * Ticks every second once the approval is shown; ApprovalStatusHandler reloads every 30th.
     */
    final void startRefresh() {
        // The null check stops repeated calls from onResume and from each reload stacking timers.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // The first tick comes after 1000 ms and then every 1000 ms, on the Timer's own
            // background thread.
            refreshTimer.schedule(new ApprovalDetailRefreshTask(this), 1000, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and
            // startRefresh builds a new one.
            refreshTimer.cancel();
            refreshTimer = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    @Override
    protected void onDestroy() {
        // The null check skips this when onPause has already cancelled the timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the approval again, quietly.
     */
    final void loadApprovalDetail(int id) {
        GetApprovalInfoRequest request = new GetApprovalInfoRequest();
        request.approvalId = id;
        BusinessApi.getApprovalInfo(request).subscribe(new ApprovalInfoSubscriber(this), new ApprovalDetailIgnoreErrorCallback(this));
    }

    static void handlePushModel(ApprovalDetailActivity activity, YunBarPushModel model) {
        // The push carries the id as text in infoId, so the loaded id is turned into a String to
        // compare. Pushes for other approvals, or that arrive before a load, are dropped.
        if (activity.approval != null && String.valueOf(activity.approval.approvalID).equals(model.infoId)) {
            activity.loadApprovalDetail(activity.approval.approvalID);
        }
    }

    final void setApprovalInfo(ApprovalDTO info) {
        approval = info;
        detail = info;
        approvalStatus = info.approvalStatus;
        startRefresh();
    }

    final void dismissLoading() {
        hideLoadingFragment();
    }

    final void showApprovalDetails(ApprovalDTO info) {
        ApprovalDetailViews.show(this, info, mTvTitle, mTvUser, mTvAmount, mTvInfo, mTvTime, mTvStatus,
                mOrderLayout, new ApprovalOrderClickListener(this));
    }

    final void refreshViews() {
        // ApprovalDetailViews.canDecide decides whether the approve and reject buttons show.
        mLayoutBtnLayout.setVisibility(ApprovalDetailViews.canDecide(this, approval) ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("InflateParams")
    @OnClick(R.id.through_approval)
    public void approval() {
        // Inflated without a parent because it becomes dialog content; the lint warning about this
        // is suppressed.
        View view = LayoutInflater.from(this).inflate(R.layout.user_refund_dialog, null);
        inputView = (EditText) view.findViewById(R.id.remark);
        UiHelper.showCustomDialog(this, R.string.user_approve_title, view, new ApprovalInputDialogCallback(this)).show();
    }

    /**
     * Approves with the remark given; the dialog closes at once.
     */
    final boolean validateInput() {
        // Every approve sent from the dialog starts with forceSubmit false.
        shouldRetry = false;
        retryRequest();
        return true;
    }

    final void retryRequest() {
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.user_approving));
        // This activity is the dismiss listener, so closing the progress dialog reaches onDismiss
        // and reloads the approval.
        dialog.setDismissListener(this);
        ApprovedApprovalRequest request = new ApprovedApprovalRequest();
        request.approvalId = approvalId;
        // inputText is sent, not inputView's current text, so it must already hold the remark by
        // now.
        request.remark = inputText;
        request.forceSubmit = shouldRetry;
        BusinessApi.approvedApproval(request).subscribe(new ApprovalApprovedHandler(this, dialog), new ApprovalErrorCallback(this, dialog));
        // Result code 100 is set when the request is sent; onActivityResult here reloads on 100
        // coming back from request 200.
        setResult(100);
    }

    @SuppressLint("InflateParams")
    @OnClick(R.id.reject_approval)
    public void rejectBtn() {
        View view = LayoutInflater.from(this).inflate(R.layout.user_reject_dialog, null);
        ApprovalDetailViews.showRejectDialog(this, view, approvalTypes, new ApprovalSpinnerSelectionListener(this),
                new ApprovalRemarkDialogCallback(this, (EditText) view.findViewById(R.id.remark)));
    }

    /**
     * Rejects with the reason written, or the one picked; with neither nothing is sent.
     */
    final boolean submitRemark() {
        // Typed text wins: an empty remark with a picked reason sends the picked one.
        String reason = StringUtils.isEmpty(remark) ? selectedItem : remark;
        if (StringUtils.isEmpty(reason)) {
            UiHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.user_select_reason));
            // With no reason, nothing is sent, no progress dialog appears and false is returned.
            return false;
        }
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.user_rejecting));
        dialog.setDismissListener(this);
        TurnDownApprovalRequest request = new TurnDownApprovalRequest();
        request.approvalId = approvalId;
        request.remark = reason;
        BusinessApi.turnDownApproval(request).subscribe(new RejectApprovalCallback(this, dialog), new ApprovalErrorHandler(this, dialog));
        setResult(100);
        return true;
    }

    /**
     * A decision's success dialog has closed: the approval is read again to show its new state.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dialog that has this activity as its dismiss listener leads here, and each one
        // triggers a quiet reload.
        loadApprovalDetail(approvalId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code this screen acts on, and 100 is the same result code that its
        // own approve and reject paths set.
        if (requestCode == 200 && resultCode == 100) {
            loadApprovalDetail(approvalId);
        }
    }
}
