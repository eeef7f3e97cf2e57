/*
 * Error handler for SelectGroupFragment's cost-center request. Throwables of other types are first
 * converted with RequestUtils.toRequestError, then the error code and message are shown on the
 * fragment tagged "LoadingFragment". If no fragment carries that tag, nothing is shown.
 */
package com.privalio.android.common.fragment;

import android.app.Fragment;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.rx.RequestUtils;

import rx.functions.Action1;

class GroupsErrorCallback implements Action1<Throwable> {
    final SelectGroupFragment fragment;

    GroupsErrorCallback(SelectGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        onLoadError(throwable);
    }

    public void onLoadError(Throwable throwable) {
        // Any other throwable is first mapped to a request error, so every failure gets a message.
        if(!(throwable instanceof RequestErrorThrowable)) throwable = RequestUtils.toRequestError(throwable);
        // This stays true only when toRequestError returns a RequestErrorThrowable; for any other
        // result the error is dropped.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            // The lookup uses this literal tag, not the TAG the fragment passed to
            // showLoadingFragment.
            String tag = "LoadingFragment";
            Fragment frag = fragment.getFragmentManager().findFragmentByTag(tag);
            if (frag != null) {
                ((LoadingFragment) frag).showErrorByCode(error.getErrorCode(), error.getMessage(), false);
            }
        }
    }
}
