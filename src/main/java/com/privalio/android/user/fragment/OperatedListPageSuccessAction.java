/*
 * Rx success handler for one page of the operated approval list. A first page with no tag shows
 * the empty view. Otherwise the page is prepared, appended and shown, the refresh spinner stops,
 * and isLoadingMore is cleared so LoadMoreScrollListener can fetch again.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.GetOperatedApprovalListResponse;

import rx.functions.Action1;

class OperatedListPageSuccessAction implements Action1<GetOperatedApprovalListResponse> {
  final FlightApprovalOrderListFragment fragment;

  OperatedListPageSuccessAction(FlightApprovalOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(GetOperatedApprovalListResponse response) {
    onOperatedListPageLoaded(response);
  }

  public void onOperatedListPageLoaded(GetOperatedApprovalListResponse r) {
    if (fragment.listRequest.pageIndex == 1 && r.list.tag == null) {
      fragment.showEmptyView(fragment.getString(R.string.can_not_find_approval_order));
    } else {
      // A page of at least 10 approvals is taken to mean more may follow. For example, 10 rows
      // sets hasMore to true, while 7 rows sets it to false and stops paging.
      if (r.list.tag.approvals.size() >= 10 && r.list.tag != null) {
        fragment.hasMore = true;
        fragment.approvalAdapter.setHasMore(true);
      } else {
        fragment.hasMore = false;
        fragment.approvalAdapter.setHasMore(false);
      }
      // prepareApprovals runs on the page before the adapter appends it.
      fragment.prepareApprovals(r.list.tag.approvals);
      fragment.approvalAdapter.appendApprovals(r.list.tag.approvals);
      fragment.approvalAdapter.notifyDataSetChanged();
      fragment.mLayoutSwipeRefresh.setRefreshing(false);
      fragment.showContent();
      fragment.isLoadingMore = false;
    }
  }
}
