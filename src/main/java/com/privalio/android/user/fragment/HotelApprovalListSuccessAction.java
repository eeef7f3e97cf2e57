/*
 * Success handler for a hotel approval list load: an empty first page shows the empty state, and
 * any other result sets the has-more flags, appends the approvals and ends the refresh and loading
 * state.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.business.account.GetApprovalListResponse;

class HotelApprovalListSuccessAction implements rx.functions.Action1<Object> {
    final HotelApprovalOrderListFragment fragment;

    HotelApprovalListSuccessAction(HotelApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.handleResponse((GetApprovalListResponse) o);
    }

    public void handleResponse(final GetApprovalListResponse response) {
        // The empty state is chosen only when the page index is 1 and the response has no tag.
        if (fragment.request.pageIndex == 1 && response.list.tag == null) {
           fragment.showEmpty(this.fragment.getString(R.string.can_not_find_approval_order));
        } else {
            // A page of fewer than 10 approvals ends paging; for example 4 results set both flags
            // false.
            if (response.list.tag.approvals.size() < 10) {
                fragment.hasMore = false;
                fragment.approvalAdapter.setHasMore(false);
            } else {
                fragment.hasMore = true;
                fragment.approvalAdapter.setHasMore(true);
            }
            fragment.approvalAdapter.addApprovals(response.list.tag.approvals);
            fragment.approvalAdapter.notifyDataSetChanged();
            // Stops the pull-to-refresh spinner before hideLoading and the loading reset.
            fragment.mLayoutSwipeRefresh.setRefreshing(false);
            fragment.hideLoading();
            // Cleared last, after the rows are in the adapter, so the scroll listener may start
            // the next page once the new rows are shown.
            fragment.loading = false;
        }
    }
}
