/*
 * Turns a failed flight order request into an error view on the recent orders activity. It passes
 * the error code, the message and a retry action that reloads from page 0.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class RecentFlightOrdersErrorCallback implements Action1 {
    /**
     * Hold a reference to outer class
     */
    final UserRecentOrderActivity activity;

    RecentFlightOrdersErrorCallback(UserRecentOrderActivity a) {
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
            // An empty server message is replaced by the flight-order-failed string; errors that
            // are not RequestErrorThrowable show nothing.
            if (StringUtils.isEmpty(message)) {
                message = activity.getString(R.string.get_flight_order_failed);
            }
            activity.showError(throwable.getErrorCode(), message, new FlightOrdersErrorRetryRunnable(this));
        }
    }
}
