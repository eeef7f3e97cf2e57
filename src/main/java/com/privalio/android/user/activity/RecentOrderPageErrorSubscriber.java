/*
 * Error callback for a recent-orders page. Code 408 and errors that are not RequestErrorThrowable
 * are skipped; any other request error passes its code and message to handleRecentOrderError with
 * a RecentOrderRetryDelayedRunnable, which reloads from page 0.
 */
package com.privalio.android.user.activity;

import com.privalio.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class RecentOrderPageErrorSubscriber implements Action1 {
    final UserRecentOrderActivity activity;

    RecentOrderPageErrorSubscriber(UserRecentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object t) {
        handleRecentOrderPageError((Throwable) t);
    }

    public void handleRecentOrderPageError(Throwable t) {
        if (t instanceof RequestErrorThrowable) {
            RequestErrorThrowable rt = (RequestErrorThrowable) t;
            if (rt.getErrorCode() != 408) {
                UserRecentOrderActivity.handleRecentOrderError(this.activity, rt.getErrorCode(), rt.getMessage(), new RecentOrderRetryDelayedRunnable(this));
            }
        }
    }
}
