/*
 * Error handler for a hotel approval list load: for a RequestErrorThrowable it clears the
 * fragment's loading flag and shows the error with a retry that calls loadApprovals again. A
 * message is always shown, using a string resource when the throwable carries none.
 */
package com.privalio.android.user.fragment;

import com.privalio.android.R;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

class HotelApprovalListErrorAction implements rx.functions.Action1<Object> {
    final HotelApprovalOrderListFragment fragment;

    HotelApprovalListErrorAction(HotelApprovalOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.handleError((Throwable) o);
    }

    public void handleError(Throwable e) {
        // Only RequestErrorThrowable is handled; any other throwable leaves loading and the screen
        // as they were.
        if (e instanceof RequestErrorThrowable) {
            String message = ((RequestErrorThrowable) e).getMessage();
            fragment.loading = false;
            if (StringUtils.isEmpty(message)) {
                // Fills in the user_violation_order_fail string when the throwable's message is
                // empty.
                message = fragment.getString(R.string.user_violation_order_fail);
            }
            // The code is passed on so showError can pick its message; the runnable holds this
            // action and reaches the fragment through it.
            fragment.showError(((RequestErrorThrowable) e).getErrorCode(), message, new HotelApprovalRetryRunnable(this));
        }
    }
}
