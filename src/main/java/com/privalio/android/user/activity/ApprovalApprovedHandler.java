/*
 * Reacts to a successful approval by showing a success message in the progress dialog, hiding the
 * activity's button row and setting the activity's approval status to 1. It writes the activity's
 * package-private fields directly.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.business.account.ApprovedApprovalResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ApprovalApprovedHandler
  implements Action1<ApprovedApprovalResponse>
{
  final ApprovalDetailActivity activity;
  final ProgressDialogFragment dialog;

  ApprovalApprovedHandler(ApprovalDetailActivity activity, ProgressDialogFragment dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void call(ApprovedApprovalResponse response)
  {
    onApproved(response);
  }

  public void onApproved(ApprovedApprovalResponse response)
  {
    // The success text comes from a string resource resolved through the activity.
    this.dialog.showSuccess(this.activity.getString(R.string.approval_through));
    this.activity.mLayoutBtnLayout.setVisibility(8);
    this.activity.approvalStatus = 1;
  }
}
