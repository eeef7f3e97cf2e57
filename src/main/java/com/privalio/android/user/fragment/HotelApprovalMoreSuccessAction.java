/*
 * Success handler for a hotel approval load-more that drops the adapter's last row when the
 * response has no list, or otherwise sets the has-more flags from the page size and appends the
 * results through the fragment.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.business.account.GetApprovalListResponse;

class HotelApprovalMoreSuccessAction implements rx.functions.Action1<Object> {
    final HotelApprovalOrderListFragment fragment;

    HotelApprovalMoreSuccessAction(HotelApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.handleResponse((GetApprovalListResponse) o);
    }

    public void handleResponse(GetApprovalListResponse response) {
        // A null tag means there is no further data; only the last row is removed and the has-more
        // flags are left unchanged.
        if (response.list.tag == null) {
            // The index is read before removeItem, so both calls name the same last row.
            fragment.approvalAdapter.notifyItemRemoved(fragment.approvalAdapter.getItemCount() - 1);
            fragment.approvalAdapter.removeItem(fragment.approvalAdapter.getItemCount() - 1);
            fragment.approvalAdapter.notifyDataSetChanged();
        } else {
            // Fewer than 10 approvals is treated as the final page; exactly 10 keeps has-more
            // true.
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
