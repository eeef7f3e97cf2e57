/*
 * Rx success callback for the approval check. It closes the progress dialog and stores the
 * response on the activity. It then sets needApproval, the tip text and the submit button label
 * from checkApprovalResult.success. The order result screen later receives needApproval as its
 * isApproval extra.
 */
package com.privalio.android.hotel.activity;

import com.privalio.android.R;
import com.privalio.android.business.comm.CheckApprovalResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ApprovalCheckResultHandler implements Action1<CheckApprovalResponse>{

    ApprovalCheckResultHandler(HotelOrderActivity activity,ProgressDialogFragment dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    final HotelOrderActivity activity;
    final ProgressDialogFragment dialog;

    @Override
    public void call(CheckApprovalResponse response) {
        handleApprovalResponse(response);
    }

    public void handleApprovalResponse(CheckApprovalResponse response) {
        dialog.dismissAllowingStateLoss();
        activity.approvalResponse = response;
        // Here success true means approval is required, not that the call worked: needApproval
        // becomes true and the button takes the approve-submit label.
        if (response.checkApprovalResult.success){
            activity.needApproval = true;
            activity.checkApprovalTips.setText("本次预订需要审批");
            activity.mButton.setText(activity.getString(R.string.submit_approve));
        }else {
            activity.needApproval = false;
            activity.checkApprovalTips.setText("本次预订无需要审批");
            activity.mButton.setText(activity.getString(R.string.submit));
        }
    }
}
