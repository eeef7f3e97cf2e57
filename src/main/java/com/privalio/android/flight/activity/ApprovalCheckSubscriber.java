/*
 * Handles the approval-check reply for FlightFillOrderActivity: it closes the loading dialog,
 * stores the reply on the activity, and sets the isApproval flag, the tip text and the submit
 * button label from whether the reply reports success.
 */
package com.privalio.android.flight.activity;

import com.privalio.android.R;
import com.privalio.android.business.comm.CheckApprovalResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

class ApprovalCheckSubscriber implements rx.functions.Action1 {

    final FlightFillOrderActivity activity;
    final ProgressDialogFragment loadingDialog;

    ApprovalCheckSubscriber(FlightFillOrderActivity activity, ProgressDialogFragment loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void call(Object response) {
        // The raw Action1 hands over an Object, so a value of any other type fails here with a
        // ClassCastException.
        handleApprovalResult((CheckApprovalResponse) response);
    }

    public void handleApprovalResult(CheckApprovalResponse response) {
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the activity
        // has saved its state.
        loadingDialog.dismissAllowingStateLoss();
        activity.checkApprovalResponse = response;

        if (response.checkApprovalResult.success) {
            activity.isApproval = true;
            activity.checkApprovalTips.setText("本次预订需要审批");
            activity.mButton.setText(activity.getString(R.string.submit_approve));
        } else {
            activity.isApproval = false;
            activity.checkApprovalTips.setText("本次预订无需要审批");
            activity.mButton.setText(activity.getString(R.string.submit));
        }
    }
}
