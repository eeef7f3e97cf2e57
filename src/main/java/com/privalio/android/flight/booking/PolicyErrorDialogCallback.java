/*
 * Error path of requestPolicyAndBook. A request error is shown inside the same non-cancelable
 * progress dialog that the request opened.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

/**
 * 请求 Policy 失败时, 在 Loading 的 Dialog 中显示错误.
 */
class PolicyErrorDialogCallback implements rx.functions.Action1<Throwable> {
    final FlightDetailFragment fragment;
    final ProgressDialogFragment dialog;

    PolicyErrorDialogCallback(FlightDetailFragment fragment, ProgressDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void call(Throwable e) {
        showPolicyError(e);
    }

    public void showPolicyError(Throwable e) {
        // Other throwables leave the dialog as it is.
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) e;
            final ProgressDialogFragment pd = dialog;
            pd.showError(requestError.getMessage());
        }
    }
}
