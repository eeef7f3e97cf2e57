/*
 * Rx success handler that replaces the adapter's approvals with the operated list from the
 * response, then redraws. It leaves hasMore, isLoadingMore and the refresh spinner untouched.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.business.account.GetOperatedApprovalListResponse;

import rx.functions.Action1;

class OperatedListSuccessAction implements Action1<GetOperatedApprovalListResponse> {
  final FlightApprovalOrderListFragment fragment;

  OperatedListSuccessAction(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(GetOperatedApprovalListResponse response) {
    onOperatedListLoaded(response);
  }

  public void onOperatedListLoaded(GetOperatedApprovalListResponse r) {
    // The fragment's prepareApprovals pass runs before the adapter receives the list.
    fragment.prepareApprovals(r.list.tag.approvals);
    fragment.approvalAdapter.updateApprovals(r.list.tag.approvals);
    fragment.approvalAdapter.notifyDataSetChanged();
  }
}
