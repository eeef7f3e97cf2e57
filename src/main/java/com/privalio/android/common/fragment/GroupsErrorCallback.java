package com.privalio.android.common.fragment;

import android.app.Fragment;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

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
        // Only request errors get a message; any other throwable is dropped and the loading view
        // stays as it is.
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable error = (RequestErrorThrowable) throwable;
            String tag = "LoadingFragment";
            // Looked up by tag each time, so nothing is shown if the loading fragment is gone.
            Fragment frag = fragment.getFragmentManager().findFragmentByTag(tag);
            if (frag != null) {
                ((LoadingFragment) frag).showErrorByCode(error.getErrorCode(), error.getMessage(), false);
            }
        }
    }
}
