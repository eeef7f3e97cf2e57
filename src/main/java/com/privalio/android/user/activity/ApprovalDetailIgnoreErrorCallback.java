/*
 * Error handler for approval detail requests that casts the payload to Throwable and then discards
 * it, so a failed request leaves the screen unchanged.
 */
package com.privalio.android.user.activity;

import rx.functions.Action1;

class ApprovalDetailIgnoreErrorCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final ApprovalDetailActivity activity;

    ApprovalDetailIgnoreErrorCallback(ApprovalDetailActivity a) {
        activity = a;
    }

    @Override
    public void call(Object data) {
        onError((Throwable) data);
    }

    public void onError(Throwable err) { // do nothing
    }
}
