/*
 * Error callback for a passenger search. A RequestErrorThrowable has its error code and message
 * shown through the loading fragment's showErrorByCode; any other Throwable leaves the screen
 * unchanged.
 */
package com.privalio.android.user.activity;

import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class PassengerSearchErrorSubscriber implements Action1 {
    final UserPassengerActivity activity;
    final LoadingFragment loadingFragment;

    PassengerSearchErrorSubscriber(UserPassengerActivity activity, LoadingFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object t) {
        handleSearchError((Throwable) t);
    }

    public void handleSearchError(Throwable t) {
        if (t instanceof RequestErrorThrowable) {
            // The instanceof check above guards this cast, so only request errors reach
            // getErrorCode and getMessage.
            RequestErrorThrowable rt = (RequestErrorThrowable) t;
            this.loadingFragment.showErrorByCode(rt.getErrorCode(), rt.getMessage(), false);
        }
    }
}
