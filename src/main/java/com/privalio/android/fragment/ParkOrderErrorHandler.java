/*
 * Error step of the park order load: for a RequestErrorThrowable it shows the server message, or a
 * default park failure text when that message is empty, with a retry that refreshes the list.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class ParkOrderErrorHandler implements rx.functions.Action1 {

    ParkOrderErrorHandler(OrderListFragment fragment) {
        this.host = fragment;
    }

    final OrderListFragment host;


    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    /**
     * Unlike the hotel handler, initialLoad is cleared only for RequestErrorThrowable; any other
     * error is ignored entirely.
     */
    public void handleError(Throwable e) {
        if (e instanceof RequestErrorThrowable) {
            host.initialLoad = false;
            RequestErrorThrowable error = (RequestErrorThrowable) e;
            String message = error.getMessage();
            if (StringUtils.isEmpty(message)) {
                message = host.getString(R.string.park_order_fail);
            } else {
                message = error.getMessage();
            }
            host.showError(error.getErrorCode(), message, new ParkOrderRetryTask(this));
        }
    }

}
