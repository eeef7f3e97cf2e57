/*
 * Handles a failed contact list load by letting the loading fragment show an error chosen from the
 * request's error code and message.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

class UserContactLoadErrorHandler implements rx.functions.Action1 {

    final UserContactActivity activity;
    final LoadingFragment fragment;

    UserContactLoadErrorHandler(UserContactActivity activity, LoadingFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleLoadError((Throwable) o);
    }

    public void handleLoadError(Throwable t) {
        // Any other throwable is ignored, so the loading fragment stays as it was.
        if (t instanceof RequestErrorThrowable) {
            RequestErrorThrowable exception = (RequestErrorThrowable) t;
            fragment.showErrorByCode(exception.getErrorCode(), exception.getMessage(), false);
        }
    }
}
