/*
 * Error callback for the first passenger page request. When the error is a RequestErrorThrowable,
 * its code and message go to the loading fragment's showErrorByCode.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class PassengerFirstPageErrorSubscriber implements Action1 {
    final UserPassengerActivity activity;
    final LoadingFragment loadingFragment;

    PassengerFirstPageErrorSubscriber(UserPassengerActivity activity, LoadingFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object t) {
        handleFirstPageError((Throwable) t);
    }

    public void handleFirstPageError(Throwable t) {
        // Only request errors carry an error code. Any other Throwable falls through with no
        // visible effect and leaves the loading fragment as it was.
        if (t instanceof RequestErrorThrowable) {
            RequestErrorThrowable rt = (RequestErrorThrowable) t;
            this.loadingFragment.showErrorByCode(rt.getErrorCode(), rt.getMessage(), false);
        }
    }
}
