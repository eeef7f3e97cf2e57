/*
 * Error handler for the flight policy request. It shows the message of a RequestErrorThrowable in
 * the progress dialog fragment it was built with.
 */
package com.privalio.android.common;

import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class SelectPolicyFlightErrorCallback implements Action1<Throwable> {
    final SelectPolicyActivity activity;
    final ProgressDialogFragment fragment;

    SelectPolicyFlightErrorCallback(SelectPolicyActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable error) {
        // An error of any other type is ignored, so the progress fragment is left without a
        // success or error state.
        if(error instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) error;
            fragment.showError(requestError.getMessage());
        }
    }
}
