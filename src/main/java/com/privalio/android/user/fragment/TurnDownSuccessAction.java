/*
 * Rx success handler for a turn-down. It shows the server's resultStr in the progress dialog,
 * clears the stored reason, empties and redraws the adapter, then calls refreshAfterOperation.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.business.account.TurnDownApprovalResponse;
import com.privalio.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class TurnDownSuccessAction implements Action1<TurnDownApprovalResponse> {
  final FlightApprovalOrderListFragment fragment;
  final ProgressDialogFragment operatingDialog;

  TurnDownSuccessAction(FlightApprovalOrderListFragment fragment, ProgressDialogFragment operatingDialog) {
    this.fragment = fragment;
    this.operatingDialog = operatingDialog;
  }

  @Override
  public void call(TurnDownApprovalResponse response) {
    onTurnDownSucceeded(response);
  }

  public void onTurnDownSucceeded(TurnDownApprovalResponse r) {
    operatingDialog.showSuccess(r.resultStr);
    // Reset after success so no earlier reason stays on the fragment.
    fragment.turnDownReason = "";
    fragment.approvalAdapter.clearApprovals();
    fragment.approvalAdapter.notifyDataSetChanged();
    fragment.refreshAfterOperation();
  }
}
