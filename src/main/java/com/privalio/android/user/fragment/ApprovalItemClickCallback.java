/*
 * Adapter listener for an approve or reject tap on a row. It records the approval and the action
 * kind on the fragment, then opens either the approve dialog or the turn-down dialog.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.business.account.ApprovalDTO;
import com.privalio.android.user.adapter.ApprovalAdapter;

class ApprovalItemClickCallback implements ApprovalAdapter.ApprovalActionListener {
  final FlightApprovalOrderListFragment fragment;

  ApprovalItemClickCallback(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onApprovalAction(ApprovalDTO approval, boolean reject) {
    // Both fields are set before either dialog appears, so the fragment already holds the chosen
    // approval.
    fragment.currentApproval = approval;
    fragment.isApproveAction = !reject;
    if (fragment.isApproveAction) {
      fragment.createApproveDialog(approval).show();
    } else {
      fragment.showTurnDownDialog(approval);
    }
  }
}
