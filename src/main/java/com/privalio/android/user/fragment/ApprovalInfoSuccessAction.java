/*
 * Rx success handler for one approval-info request, bound to the adapter position of the row that
 * asked for it. It passes the response's approvalInfo to the adapter for that position.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.business.account.GetApprovalInfoResponse;

import rx.functions.Action1;

class ApprovalInfoSuccessAction implements Action1<GetApprovalInfoResponse> {
  final FlightApprovalOrderListFragment fragment;
  /**
   * Captured when the handler is built. The response is applied to this index as the list stands
   * when the response arrives.
   */
  final int position;

  ApprovalInfoSuccessAction(FlightApprovalOrderListFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void call(GetApprovalInfoResponse response) {
    onApprovalInfoLoaded(response);
  }

  public void onApprovalInfoLoaded(GetApprovalInfoResponse r) {
    fragment.approvalAdapter.updateApprovalInfo(position, r.approvalInfo);
  }
}
