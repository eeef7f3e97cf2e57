/*
 * Turns a failed train order request into an error view on the recent orders activity. It passes
 * the error code, the message and a retry action that reloads from page 0.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class RecentTrainOrdersErrorCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final UserRecentOrderActivity activity;

    RecentTrainOrdersErrorCallback(UserRecentOrderActivity a) {
        activity = a;
    }

    @Override
    public void call(Object data) {
        onError((Throwable) data);
    }

    public void onError(Throwable err) {
        if (err instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) err;
            String message = throwable.getMessage();
            // An empty server message falls back to the train-order-failed string; errors that are
            // not RequestErrorThrowable show nothing.
            if (StringUtils.isEmpty(message)) {
                message = activity.getString(R.string.get_train_order_failed);
            }
            activity.showError(throwable.getErrorCode(), message, new TrainOrdersErrorRetryRunnable(this));
        }
    }
}
