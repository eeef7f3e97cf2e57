/*
 * Error callback for loading recent orders. Request errors with a code other than 408 go to the
 * activity's handleRecentOrderError with a RecentOrderRetryRunnable, which reloads from page 0.
 * Code 408 and errors that are not RequestErrorThrowable show nothing here.
 */
package com.privalio.android.user.activity;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class RecentOrderLoadErrorSubscriber implements Action1 {
    final UserRecentOrderActivity activity;

    RecentOrderLoadErrorSubscriber(UserRecentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object t) {
        handleRecentOrderLoadError((Throwable) t);
    }

    public void handleRecentOrderLoadError(Throwable t) {
        if (t instanceof RequestErrorThrowable) {
            RequestErrorThrowable rt = (RequestErrorThrowable) t;
            if (rt.getErrorCode() != 408) {
                UserRecentOrderActivity.handleRecentOrderError(this.activity, rt.getErrorCode(), rt.getMessage(), new RecentOrderRetryRunnable(this));
            }
        }
    }
}
