/*
 * Handles request errors on the approval detail screen by forwarding a RequestErrorThrowable's
 * code and message to the activity's loading fragment. Any other Throwable is ignored.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ApprovalDetailErrorCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final ApprovalDetailActivity activity;

    ApprovalDetailErrorCallback(ApprovalDetailActivity a) {
        activity = a;
    }

    @Override
    public void call(Object data) {
        onError((Throwable) data);
    }

    public void onError(Throwable err) {
        if (err instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) err;
            LoadingFragment loadingFragment = activity.getLoadingFragment();
            // When the activity has no loading fragment, the error is dropped and nothing is
            // shown.
            if (loadingFragment != null) {
                loadingFragment.showErrorByCode(throwable.getErrorCode(),
                        throwable.getMessage(),
                        false);
            }
        }
    }
}
