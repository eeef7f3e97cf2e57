/*
 * Runs one hotel approval screen. onCreate reads the approval, fetches the reject reasons in the
 * background and wires the two buttons. Approve asks for confirmation, while reject opens a dialog
 * with a reason spinner and a remark field. rejectMode records which path is active, so canSubmit
 * builds the matching request and sends it behind a non-cancelable progress dialog.
 */
package com.privalio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.adapter.ReasonAdapter;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.flight.GetRejectReasonRequest;
import com.privalio.android.business.hotel.HotelApprovalOnline;
import com.privalio.android.business.hotel.UpdateApprovalStatusRequest;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.hotel.api.HotelApi;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

/**
 * Approves or rejects one hotel approval (extra "model1"); a rejection needs a reason from the
 * server's list. When the result dialog closes the screen finishes with result 100.
 */
public class HotelApprovalDetailFragment extends BaseActivity implements View.OnClickListener {

    public interface ResultListener {
        void onResult(HotelApprovalOnline data);
    }

    HotelApprovalOnline model;
    HotelApprovalOnline resultData;
    ResultListener resultListener;
    /**
     * Holds the reject reasons once they arrive; it is null until then.
     */
    ArrayList<String> approverList;
    /**
     * The chosen reject reason; canSubmit refuses a rejection while it is empty.
     */
    String selectedApprover;
    boolean rejectMode;
    private TextView remarkText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_approval_detail_layout);
        model = (HotelApprovalOnline) getIntent().getSerializableExtra("model1");
        // resultData starts out as the very same object as model.
        resultData = model;
        ((TextView) findViewById(R.id.title)).setText("#" + model.ID);
        findViewById(R.id.approve_btn).setOnClickListener(this);
        findViewById(R.id.reject_btn).setOnClickListener(this);
        FlightApi.getRejectReasons(new GetRejectReasonRequest())
                .subscribe(new ApproverListAction(this), new IgnoreErrorAction(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.approve_btn) {
            rejectMode = false;
            UiHelper.showConfirmDialog(this, getString(R.string.pass_approval_sure), new ApprovalConfirmCallback(this)).show();
        } else {
            rejectMode = true;
            View view = LayoutInflater.from(this).inflate(R.layout.approval_reject_dialog_layout, null, false);
            remarkText = (TextView) view.findViewById(R.id.remark_reason_edit);
            Spinner spinner = (Spinner) view.findViewById(R.id.spinner_reason);
            ReasonAdapter adapter = new ReasonAdapter(this, spinner.getPrompt().toString());
            // If the reasons haven't arrived yet the spinner starts empty. The adapter is built
            // anew on each tap, so a later open includes reasons that came in meanwhile.
            if (approverList != null) {
                adapter.addAll(approverList);
            }
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new ApproverSelectListener(this));
            UiHelper.showCustomDialog(this, R.string.rejection_reason, view, new ApprovalDismissCallback(this)).show();
        }
    }

    /**
     * Sends the decision unless a rejection has no reason; returns whether it was sent.
     */
    boolean canSubmit() {
        if (rejectMode && StringUtils.isEmpty(selectedApprover)) {
            UiHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.select_rejection_reason));
            return false;
        }
        UserInfoResponse user = ResponseCache.getInstance().getUserInfo(this);
        UpdateApprovalStatusRequest request = new UpdateApprovalStatusRequest();
        // The approver is the cached signed-in user, identified by uid.
        request.approvalPersonUID = user.uid;
        request.approvalID = model.ID;
        // Operation type 2 rejects and 1 approves.
        request.operationType = rejectMode ? 2 : 1;
        if (rejectMode) {
            request.rejectReason = selectedApprover;
            // The remark is optional and is sent only when it isn't empty; the reason is required.
            if (!String.valueOf(remarkText.getText()).equals("")) {
                request.rejectRemark = String.valueOf(remarkText.getText());
            }
        }
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setMessage(getString(R.string.send_submit));
        // The user can't dismiss this dialog while the request runs. Both result actions receive
        // the dialog, and its dismiss listener handles what follows.
        dialog.setCancelable(false);
        dialog.setDismissListener(new ApprovalResultDismissListener(this));
        dialog.show(getFragmentManager(), "");
        HotelApi.updateApprovalStatus(request)
                .subscribe(new ApprovalStatusAction(this, dialog), new ApprovalErrorAction(this, dialog));
        return true;
    }
}
