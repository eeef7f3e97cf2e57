/*
 * Error handler for a failed flight approval page load: it rolls the request's page index back by
 * one and turns the adapter's has-more state back on so paging can try that page again.
 */
package com.privalio.android.user.fragment;

class FlightApprovalListErrorAction implements rx.functions.Action1<Object> {
    final FlightApprovalOrderListFragment fragment;

    FlightApprovalListErrorAction(FlightApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        // Casts the emitted object to Throwable; the value itself is not read.
        this.handleError((Throwable) o);
    }

    public void handleError(Throwable e) {
        fragment.listRequest.pageIndex--;
        fragment.approvalAdapter.setHasMore(true);
    }
}
