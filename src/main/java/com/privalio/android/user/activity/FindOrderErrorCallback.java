/*
 * Error handler for loading the park order: it turns any throwable into a RequestErrorThrowable,
 * picks its message or the park_order_fail text, and gives the error code and that message to the
 * LoadingFragment.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.rx.RequestUtils;
import com.privalio.android.util.StringUtils;

import rx.functions.Action1;

/**
 * Error handler for loading the park order; a reply that can't be read fails as RequestUtils maps it.
 */
class FindOrderErrorCallback implements Action1 {
    final ParkOrderDetailActivity activity;
    final LoadingFragment fragment;

    FindOrderErrorCallback(ParkOrderDetailActivity parkOrderDetailActivity, LoadingFragment loadingFragment) {
        this.activity = parkOrderDetailActivity;
        this.fragment = loadingFragment;
    }

    @Override
    public void call(Object obj) {
        handleFindOrderError((Throwable) obj);
    }

    public void handleFindOrderError(Throwable th) {
        if (!(th instanceof RequestErrorThrowable)) {
            // The cast on the next line depends on toRequestError returning a
            // RequestErrorThrowable, and any other type would throw ClassCastException there.
            th = RequestUtils.toRequestError(th); // a park reply that can't be read
        }
        RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable) th;
        // For example, a request error with code 500 and an empty message shows code 500 with the
        // park_order_fail text, while a non-empty message is shown as given.
        String string = StringUtils.isEmpty(requestErrorThrowable.getMessage()) ? this.activity.getString(R.string.park_order_fail) : requestErrorThrowable.getMessage();
        // With no fragment, the error is dropped and nothing is shown.
        if (this.fragment != null) {
            this.fragment.showErrorByCode(requestErrorThrowable.getErrorCode(), string, false);
        }
    }
}
