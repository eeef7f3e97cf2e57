/*
 * Rx success handler for an approval. It shows the server's resultStr in the progress dialog,
 * empties the adapter and redraws it, then asks the fragment to refresh.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.business.account.ApprovedApprovalResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ApprovedSuccessAction implements Action1<ApprovedApprovalResponse> {
  final FlightApprovalOrderListFragment fragment;
  final ProgressDialogFragment operatingDialog;

  ApprovedSuccessAction(FlightApprovalOrderListFragment fragment, ProgressDialogFragment operatingDialog) {
    this.fragment = fragment;
    this.operatingDialog = operatingDialog;
  }

  @Override
  public void call(ApprovedApprovalResponse response) {
    onApprovedSucceeded(response);
  }

  public void onApprovedSucceeded(ApprovedApprovalResponse r) {
    operatingDialog.showSuccess(r.resultStr);
    // Clearing and notifying first means the old rows are gone before refreshAfterOperation is
    // called.
    fragment.approvalAdapter.clearApprovals();
    fragment.approvalAdapter.notifyDataSetChanged();
    fragment.refreshAfterOperation();
  }
}
