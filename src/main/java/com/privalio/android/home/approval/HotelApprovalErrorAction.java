/*
 * Error callback for the hotel approval search: it ignores the throwable and reports a null list
 * under "approval_apply", the tag HotelApprovalSearchAction uses on success.
 */
package com.privalio.android.home.approval;

import rx.functions.Action1;

class HotelApprovalErrorAction implements Action1<Throwable>{
    final PendingOrderManager manager;

    HotelApprovalErrorAction(PendingOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable throwable) {
        onError(throwable);
    }

    public void onError(Throwable throwable) {
        manager.addOrders(null, "approval_apply");
    }
}
