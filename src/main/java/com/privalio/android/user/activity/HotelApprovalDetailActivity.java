/*
 * Shows one hotel approval and sends the user's approve or reject decision. The loading fragment
 * is shown under the tag EVENT, and onBusEvent fetches the approval when a bus event equal to that
 * tag arrives. Polling starts in setApprovalInfo, stops in onPause and restarts in onResume once
 * an approval is held. A push receiver lives from onResume to onPause and reloads only on a push
 * for the same approval. submitApprove and submitReject send whatever remark and selectedApprover
 * hold, and each progress dialog's dismissal reloads the approval through onDismiss.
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
import com.privalio.android.business.account.ApprovedApprovalRequest;
import com.privalio.android.business.account.GetApprovalInfoRequest;
import com.privalio.android.business.account.TurnDownApprovalRequest;
import com.privalio.android.business.comm.YunBarPushModel;
import com.privalio.android.business.flight.GetRejectReasonRequest;
import com.privalio.android.business.hotel.HotelApprovalOnline;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.api.ApprovalInfoFormatter;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Timer;

/**
 * A hotel approval ("approvalId" extra): what is asked and its orders; approve it with a remark
 * or reject it with a reason. It is read again every 30 s and on push.
 */
public class HotelApprovalDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener {

    /**
     * Tag given to the loading fragment and matched in onBusEvent.
     */
    static final String EVENT = "HotelApprovalDetailActivity";

    @Bind(R.id.approval_title) TextView mTvTitle;
    @Bind(R.id.approval_user) TextView mTvUser;
    @Bind(R.id.amount_price) TextView mTvAmount;
    @Bind(R.id.approval_info) TextView mTvInfo;
    @Bind(R.id.approval_time) TextView mTvTime;
    @Bind(R.id.status) TextView mTvStatus;
    @Bind(R.id.order_detail) LinearLayout mOrderLayout;
    @Bind(R.id.approval_btn_layout) View mLayoutBtnLayout;

    /**
     * Read from the "approvalId" extra, or 0 when absent, unless the "model1" extra overrides it.
     */
    int approvalId;
    ApprovalDTO approvalDetail;
    /**
     * Stays -1 until setApprovalInfo copies the loaded approvalStatus.
     */
    int status = -1;
    EditText remarkInput;
    /**
     * Starts empty, so until something sets it submitReject falls back to selectedApprover.
     */
    String remark = "";
    /**
     * Handed to the reject dialog by rejectBtn.
     */
    ArrayList<String> approverList = new ArrayList<>();
    String selectedApprover;

    Timer pollTimer;
    int pollCount;
    Handler pollHandler = new HotelApprovalPollHandler(this);
    HotelApprovalPushReceiver pushReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_approval_detail_layout);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle(R.string.approval_hotel);
        // With neither extra present this stays 0, and that id is what gets requested.
        approvalId = getIntent().getIntExtra("approvalId", 0);
        // Home and schedule rows put the approval itself
        HotelApprovalOnline item = (HotelApprovalOnline) getIntent().getSerializableExtra("model1");
        // A full approval in "model1" wins over the plain id extra.
        if (item != null) {
            approvalId = item.ID;
        }
        // Reject reasons are fetched once at creation, alongside the approval load that the
        // loading fragment starts.
        FlightApi.getRejectReasons(new GetRejectReasonRequest())
                .subscribe(new HotelApprovalListSubscriber(this), new HotelApprovalIgnoreErrorSubscriber(this));
        showLoadingFragment(R.id.loading_container, EVENT, ContextCompat.getColor(this, R.color.hotel_normal_color));
    }

    @BusReceiver
    public void onBusEvent(String event) {
        if (EVENT.equals(event)) {
            GetApprovalInfoRequest request = new GetApprovalInfoRequest();
            request.approvalId = approvalId;
            // The first load uses HotelApprovalErrorHandler; later reloads go through
            // loadApprovalInfo with another error subscriber.
            BusinessApi.getApprovalInfo(request).subscribe(new HotelApprovalInfoSubscriber(this), new HotelApprovalErrorHandler(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on every resume, and onPause unregisters that same instance.
        pushReceiver = new HotelApprovalPushReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("ACTION"));
        // On the first resume nothing is loaded yet, so polling waits for setApprovalInfo; later
        // resumes restart it.
        if (approvalDetail != null) {
            startPolling();
        }
    }

    /**
     * Ticks every second once the approval is shown; HotelApprovalPollHandler reloads every 30th.
     */
    final void startPolling() {
        // The null check keeps onResume and repeated setApprovalInfo calls from stacking timers.
        // The first tick comes 1000 ms after scheduling, then one every 1000 ms.
        if (pollTimer == null) {
            pollTimer = new Timer();
            pollTimer.schedule(new HotelApprovalPollTask(this), 1000, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled java.util.Timer cannot be scheduled again, so the field is cleared for
        // startPolling to build a new one.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    @Override
    protected void onDestroy() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        super.onDestroy();
    }

    final void loadApprovalInfo(int id) {
        GetApprovalInfoRequest request = new GetApprovalInfoRequest();
        request.approvalId = id;
        BusinessApi.getApprovalInfo(request).subscribe(new HotelApprovalInfoSubscriber(this), new HotelApprovalIgnoreErrorSubscriber(this));
    }

    final void handlePush(YunBarPushModel model) {
        // infoId is a string, so the id is turned into a string to compare. Pushes that arrive
        // before the first load, or that name another approval, are ignored.
        if (approvalDetail != null && String.valueOf(approvalDetail.approvalID).equals(model.infoId)) {
            // Reloads by the loaded approval's own id rather than by approvalId.
            loadApprovalInfo(approvalDetail.approvalID);
        }
    }

    final void setApprovalInfo(ApprovalDTO info) {
        approvalDetail = info;
        status = info.approvalStatus;
        // This runs on every load, but startPolling's guard keeps it to one timer.
        startPolling();
    }

    final void dismissLoading() {
        hideLoadingFragment();
    }

    final void showApprovalDetails(ApprovalDTO info) {
        ApprovalDetailViews.show(this, info, mTvTitle, mTvUser, mTvAmount, mTvInfo, mTvTime, mTvStatus,
                mOrderLayout, new HotelApprovalOrderClickListener(this));
    }

    final void refreshViews() {
        // refreshViews must run after approvalDetail is set, because canDecide is given that
        // field.
        mLayoutBtnLayout.setVisibility(ApprovalDetailViews.canDecide(this, approvalDetail) ? View.VISIBLE : View.GONE);
    }

    /**
     * The dates of the approval.
     */
    @OnClick(R.id.approval_surplus_time_title)
    public void approvalInfo() {
        // Taps that arrive before the first load do nothing.
        if (approvalDetail == null) {
            return;
        }
        ApprovalInfoFormatter formatter = new ApprovalInfoFormatter(this, approvalDetail);
        UiHelper.showOkDialog(this, formatter.getApprovalDate() + " - " + formatter.getEffectiveTime()).show();
    }

    @SuppressLint("InflateParams")
    @OnClick(R.id.through_approval)
    public void approval() {
        // The view is inflated with no parent because it goes into a dialog, hence the lint
        // suppression.
        View view = LayoutInflater.from(this).inflate(R.layout.user_refund_dialog, null);
        // Kept in a field, because the dialog callback is given only this activity.
        remarkInput = (EditText) view.findViewById(R.id.remark);
        UiHelper.showCustomDialog(this, R.string.user_approve_title, view, new HotelApprovalInputCallback(this)).show();
    }

    /**
     * Always returns true; submitReject returns false when there is no reason.
     */
    final boolean submitApprove() {
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.user_approving));
        // Closing this dialog calls onDismiss, which reloads the approval to show its new state.
        dialog.setDismissListener(this);
        ApprovedApprovalRequest request = new ApprovedApprovalRequest();
        request.approvalId = approvalId;
        request.remark = remark;
        BusinessApi.approvedApproval(request).subscribe(new HotelApproveSubscriber(this, dialog), new HotelRejectErrorSubscriber(this, dialog));
        // The result is set as soon as the request is sent, without waiting for its answer.
        setResult(100);
        return true;
    }

    @SuppressLint("InflateParams")
    @OnClick(R.id.reject_approval)
    public void rejectBtn() {
        View view = LayoutInflater.from(this).inflate(R.layout.user_reject_dialog, null);
        // Unlike approval, the reject callback is handed the remark field directly.
        ApprovalDetailViews.showRejectDialog(this, view, approverList, new HotelApprovalSpinnerListener(this),
                new HotelRemarkDialogCallback(this, (EditText) view.findViewById(R.id.remark)));
    }

    final boolean submitReject() {
        // Typed text wins over the chosen reason. A remark of "" with "X" chosen sends "X"; with
        // both empty, the snackbar shows and nothing is sent.
        String reason = StringUtils.isEmpty(remark) ? selectedApprover : remark;
        if (StringUtils.isEmpty(reason)) {
            UiHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.user_select_reason));
            return false;
        }
        ProgressDialogFragment dialog = UiHelper.showLoadingFragment(this, getString(R.string.user_rejecting));
        dialog.setDismissListener(this);
        TurnDownApprovalRequest request = new TurnDownApprovalRequest();
        request.approvalId = approvalId;
        request.remark = reason;
        BusinessApi.turnDownApproval(request).subscribe(new HotelRejectSubscriber(this, dialog), new HotelRejectErrorHandler(this, dialog));
        setResult(100);
        return true;
    }

    /**
     * A decision's success dialog has closed: the approval is read again to show its new state.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reloads by approvalId, so this works even if no approval had loaded yet.
        loadApprovalInfo(approvalId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 100 for request code 200 triggers a reload.
        if (requestCode == 200 && resultCode == 100) {
            loadApprovalInfo(approvalId);
        }
    }
}
