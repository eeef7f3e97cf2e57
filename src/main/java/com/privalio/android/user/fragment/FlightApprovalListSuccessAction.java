/*
 * Success handler for a flight approval page load that either drops the adapter's last row when
 * the response carries no list, or sets the has-more flags from the page size and appends the
 * results through the fragment. The has-more state is kept both on the fragment and on its
 * adapter.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.business.account.GetOperatedApprovalListResponse;

class FlightApprovalListSuccessAction implements rx.functions.Action1<Object> {
    final FlightApprovalOrderListFragment fragment;

    FlightApprovalListSuccessAction(FlightApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.handleResponse((GetOperatedApprovalListResponse) o);
    }

    public void handleResponse(GetOperatedApprovalListResponse response) {
        // A null tag means the page came back with no data, so the last adapter row is removed and
        // nothing is appended.
        if (response.list.tag == null) {
            // Both calls use getItemCount() - 1 before anything is removed, so they refer to the
            // same row; with 11 rows both target index 10.
            fragment.approvalAdapter.notifyItemRemoved(fragment.approvalAdapter.getItemCount() - 1);
            fragment.approvalAdapter.removeItem(fragment.approvalAdapter.getItemCount() - 1);
            fragment.approvalAdapter.notifyDataSetChanged();
        } else {
            // Fewer than 10 results is read as the last page: 7 results set both flags false,
            // while 10 or more keep paging on.
            if (response.list.tag.approvals.size() < 10) {
                fragment.hasMore = false;
                fragment.approvalAdapter.setHasMore(false);
            } else {
                fragment.hasMore = true;
                fragment.approvalAdapter.setHasMore(true);
            }
            fragment.appendApprovals(response);
        }
    }
}
