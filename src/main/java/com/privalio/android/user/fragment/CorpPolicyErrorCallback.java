/*
 * Handles a failed corporate policy request. A RequestErrorThrowable is passed to the fragment's
 * loading screen as an error code and message; any other throwable is ignored without feedback.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class CorpPolicyErrorCallback implements Action1 {
    final UserInfoFragment fragment;
    CorpPolicyErrorCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object args0) {
        handleCorpPolicyError((Throwable) args0);
    }

    public void handleCorpPolicyError(Throwable throwable){
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable errorThrowable = (RequestErrorThrowable) throwable;
            // showLoadingMessage does nothing unless a fragment tagged "LoadingFragment" is
            // present.
            fragment.showLoadingMessage(errorThrowable.getErrorCode(), errorThrowable.getMessage());
        }
    }
}
