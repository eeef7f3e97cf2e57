/*
 * Error handler for a failed hotel approval load-more: it steps the request's page index back by
 * one, for example from 3 to 2, clears the loading flag so scrolling can trigger again, and turns
 * the adapter's has-more state back on.
 */
package com.privalio.android.user.fragment;

class HotelApprovalMoreErrorAction implements rx.functions.Action1<Object> {
    final HotelApprovalOrderListFragment fragment;

    HotelApprovalMoreErrorAction(HotelApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.handleError((Throwable) o);
    }

    public void handleError(Throwable e) {
        fragment.request.pageIndex--;
        fragment.loading = false;
        fragment.approvalAdapter.setHasMore(true);
    }
}
