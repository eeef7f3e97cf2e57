/*
 * Error handler that receives a Throwable from an Rx stream and does nothing with it.
 */
package com.privalio.android.user.fragment;

class HotelApprovalIgnoreErrorAction implements rx.functions.Action1<Object> {
    final HotelApprovalOrderListFragment fragment;

    HotelApprovalIgnoreErrorAction(HotelApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.ignoreError((Throwable) o);
    }

    /**
     * Empty body: the throwable is dropped and no fragment state is changed.
     */
    public void ignoreError(Throwable e) {
    }
}
