/*
 * Rx success handler for turning down an approval. It shows the reject message in the progress
 * dialog fragment, hides the activity's button layout and sets approvalStatus to 2.
 */
package com.privalio.android.user.activity;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.account.TurnDownApprovalResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class RejectApprovalCallback implements Action1 {
    final ApprovalDetailActivity activity;
    final ProgressDialogFragment fragment;

    RejectApprovalCallback(ApprovalDetailActivity activity
            , ProgressDialogFragment fragment){
        this.activity = activity;
        this.fragment = fragment;
    }


    @Override
    public void call(Object o) {
        handleResponse((TurnDownApprovalResponse) o);
    }

    /**
     * The response body is never read; its arrival alone triggers these three changes to the
     * activity.
     */
    public void handleResponse(TurnDownApprovalResponse result){
        fragment.showSuccess(activity.getString(R.string.reject_application));
        activity.mLayoutBtnLayout.setVisibility(View.GONE);
        activity.approvalStatus = 2;
    }
}
