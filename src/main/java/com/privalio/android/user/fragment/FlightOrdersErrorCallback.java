/*
 * Rx error handler for flight order loads. A RequestErrorThrowable is shown in the fragment's
 * error view with a retry task. For any throwable, the page step is rolled back, loading is
 * cleared and paging stops.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

class FlightOrdersErrorCallback implements Action1<Throwable> {
    final OrderListFragment fragment;
    FlightOrdersErrorCallback(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override public void call(Throwable t) {
        handleError(t);
    }

    public void handleError(Throwable t) {
        if (fragment.isAdded()) {
            if (t instanceof RequestErrorThrowable) {
                RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) t;
                String msg = requestErrorThrowable.getMessage();
                int error = requestErrorThrowable.getErrorCode();
                // The fixed failure string is used when StringUtils.isEmpty reports the server
                // message as empty.
                String errMsg = StringUtils.isEmpty(msg) ?
                        fragment.getString(R.string.get_flight_order_failed) : msg;

                // The retry task keeps this callback so that it can reach the fragment later.
                fragment.showError(error, errMsg, new FlightOrdersRetryTask(this));
            }

            // This undoes the scroll listener's increment, so a retry asks for the same page; page
            // 1 is never lowered.
            if (fragment.pageIndex > 1) {
                fragment.pageIndex--;
            }
            fragment.loading = false;
            fragment.setHasMore(false);
        }
    }
}
