/*
 * Error callback for the approval search: it ignores the throwable and reports a null list to
 * PendingOrderManager under the "approval_apply" tag the success path uses.
 */
package com.privalio.android.home.approval;

import rx.functions.Action1;

class ApprovalSearchErrorAction implements Action1<Throwable>{
    final PendingOrderManager manager;

    ApprovalSearchErrorAction(PendingOrderManager manager) {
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
