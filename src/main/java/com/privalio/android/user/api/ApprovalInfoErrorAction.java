/*
 * Error callback for the approval-info request that ApprovalService starts; it keeps a reference
 * to the service but ignores the error, so the service's stored approval info stays as it was.
 */
package com.privalio.android.user.api;

import rx.functions.Action1;

class ApprovalInfoErrorAction implements Action1 {
    final ApprovalService service;

    ApprovalInfoErrorAction(ApprovalService s) {
        service = s;
    }

    @Override
    public void call(Object o) {
        onApprovalInfoError((Throwable) o);
    }

    public void onApprovalInfoError(Throwable o) {
    }
}
